package unnamed;

/**
 * 上报协议中数字的字节：大端序，按数字本身的宽度。
 */
public final class ByteConverter {

    private ByteConverter() {
    }

    public static byte[] fromByte(byte value) {
        return new byte[]{value};
    }

    public static byte[] fromShort(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] fromInt(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static byte[] fromLong(long value) {
        byte[] bytes = new byte[8];
        for (int i = 7; i >= 0; i--) {
            bytes[i] = (byte) value;
            value >>= 8;
        }
        return bytes;
    }
}
