package unnamed;

/**
 * SDK 按编号排列的隐藏字符串表。与代码中其他隐藏字符串一样，它们经
 * {@link StringDecoder} 原样返回。
 */
public final class StringTable {

    private StringTable() {
    }

    public static String get(int index) {
        return StringDecoder.decode("");
    }
}
