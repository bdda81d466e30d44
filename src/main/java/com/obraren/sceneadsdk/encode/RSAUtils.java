package com.obraren.sceneadsdk.encode;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 对服务端加密配置的 RSA 解密。
 */
public final class RSAUtils {

    private RSAUtils() {
    }

    /**
     * 按块解密用公钥加密的 Base64 文本（RSA/ECB/PKCS1Padding）。
     *
     * @param data       Base64 密文
     * @param privateKey Base64 编码的 PKCS#8 私钥
     * @return UTF-8 明文；密钥或数据无法使用时返回 null
     */
    public static String decryptByPrivate(String data, String privateKey) {
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(privateKey)) {
            return null;
        }
        try {
            byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
            RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            int blockSize = (key.getModulus().bitLength() + 7) / 8;
            byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < encrypted.length; offset += blockSize) {
                int length = Math.min(blockSize, encrypted.length - offset);
                out.write(cipher.doFinal(encrypted, offset, length));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException | java.io.IOException e) {
            return null;
        }
    }
}
