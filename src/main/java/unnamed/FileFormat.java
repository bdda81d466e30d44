package unnamed;

/**
 * 二进制文件布局中读取其字段所需的部分。
 */
public final class FileFormat {

    private FileFormat() {
    }

    /** 定长条目表在文件中的位置及其字节序 */
    public static class HeaderInfo {
        public boolean bigEndian;
        public long offset;
        public int entrySize;
    }

    /** 从文件中读出的一个值 */
    public abstract static class ValueReader {
        public long value;
    }
}
