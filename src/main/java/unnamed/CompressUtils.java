package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * 数据压缩（zlib）
 */
public final class CompressUtils {

    private CompressUtils() {
    }

    /**
     * @param data  原数据
     * @param level 压缩级别 0-9
     */
    public static byte[] compress(byte[] data, int level) {
        Deflater deflater = new Deflater(level);
        try {
            deflater.setInput(data);
            deflater.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(64, data.length / 2));
            byte[] buffer = new byte[4096];
            while (!deflater.finished()) {
                int count = deflater.deflate(buffer);
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            deflater.end();
        }
    }
}
