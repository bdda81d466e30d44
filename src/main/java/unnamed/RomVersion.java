package unnamed;

/**
 * 厂商系统（ROM）版本的比较
 */
public final class RomVersion {

    private RomVersion() {
    }

    /**
     * ROM 主版本号是否不低于给定值
     */
    public static boolean isAtLeast(int majorVersion) {
        return RomUtils.getRomVersionMajor() >= majorVersion;
    }
}
