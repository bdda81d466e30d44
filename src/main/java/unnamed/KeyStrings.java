package unnamed;

/**
 * 隐藏的 key 名称，按编号查找。与代码中其他隐藏字符串一样，经 {@link StringDecoder} 返回。
 */
public final class KeyStrings {

    private KeyStrings() {
    }

    /** 编号 {@code index} 的 key 名称 */
    public static String get(int index) {
        return StringDecoder.decode("");
    }
}
