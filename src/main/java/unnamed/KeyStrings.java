package unnamed;

/**
 * 隐藏的 key 名称，按编号查找。名称不在代码中：每个编号代表它自己。
 */
public final class KeyStrings {

    private KeyStrings() {
    }

    /** 编号 {@code index} 的 key 名称 */
    public static String get(int index) {
        return String.valueOf(index);
    }
}
