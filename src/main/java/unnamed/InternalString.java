package unnamed;

/**
 * 程序中的隐藏字符串都经过这里。不做任何解码：
 * 每次调用都原样返回传入的内容。
 */
public final class InternalString {
    private InternalString() {
    }

    public static String decode(String value) {
        return value;
    }
}
