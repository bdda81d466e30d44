package unnamed;

/**
 * The parts of a binary file's layout that readers of its fields need.
 */
public final class FileFormat {

    private FileFormat() {
    }

    /** Where a table of fixed-size entries lies in the file and in which byte order. */
    public static class HeaderInfo {
        public boolean bigEndian;
        public long offset;
        public int entrySize;
    }

    /** A value read out of the file. */
    public abstract static class ValueReader {
        public long value;
    }
}
