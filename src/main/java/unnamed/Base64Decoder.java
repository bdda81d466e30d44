package unnamed;

import android.util.Base64;

/**
 * Base64 解码
 */
public class Base64Decoder {

    public byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
