package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;

import java.io.IOException;

/**
 * Bitmap 解码器
 */
public interface BitmapDecoder {
    /**
     * 解码图像
     *
     * @param dataSource 数据源
     * @return 解码后图像
     * @throws IOException 解码失败
     */
    Bitmap decode(ImageDecodingInfo dataSource) throws IOException;
}
