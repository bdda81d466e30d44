package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hides the query parameters of a url (see {@link UrlParamBuilder#getUrls}): the query is AES-encrypted with a
 * key made from {@link #key} and sent as one parameter, whose name is hidden. The key is hidden and not in the
 * code, so with the empty key the url goes out as it is.
 */
public final class ParamCipher {

    /** The key the query is encrypted with; empty (hidden). */
    public static final String key = "";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private ParamCipher() {
    }

    /**
     * {@code url} with its query encrypted with {@code secret}; the url as it is when it has no query, the key
     * is empty, or the encryption fails.
     */
    public static String encode(String url, String secret) {
        if (url == null || secret == null || secret.isEmpty()) {
            return url;
        }
        int queryStart = url.indexOf('?');
        if (queryStart < 0 || queryStart == url.length() - 1) {
            return url;
        }
        try {
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(secret.getBytes(UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            byte[] encrypted = cipher.doFinal(url.substring(queryStart + 1).getBytes(UTF_8));
            String encoded = Base64.encodeToString(encrypted, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            return url.substring(0, queryStart + 1) + StringDecoder.decode("") + "=" + encoded;
        } catch (GeneralSecurityException e) {
            return url;
        }
    }
}
