/*
 * Wraps javax.crypto AES in a lazily created singleton. The string methods build a key and IV from
 * string bytes, run the cipher and convert the result: encrypt to Base64, encryptHex to hex, and
 * decrypt back from Base64 to text in the given charset. encryptDefault passes fixed key and IV
 * values to encrypt. A static byte-array decrypt uses AES in ECB mode with PKCS5 padding and no
 * IV.
 */
package unnamed;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private static AesCipher instance;

    private AesCipher() {
    }

    /**
     * Creates the instance on first call without locking.
     */
    public static AesCipher getInstance() {
        if (instance == null) {
            instance = new AesCipher();
        }
        return instance;
    }

    /**
     * 解密
     *
     * @param p_Data      要解密的数据
     * @param p_Charset   编码
     * @param key         密钥
     * @param iv          AES的Initialization Vector
     * @return 解密后的字符串，失败时返回null
     * @throws Exception
     */
    public String decrypt(String p_Data, String p_Charset, String key,
            String iv) throws Exception {
        // Every failure, from key setup to padding or charset errors, is caught here, so this
        // method returns null instead of throwing despite its throws clause.
        try {
            byte[] arrByte = key.getBytes(StringDecoder.decode(""));
            SecretKeySpec l_Key = new SecretKeySpec(arrByte, StringDecoder.decode(""));

            Cipher l_Cipher = Cipher.getInstance(StringDecoder.decode(""));
            l_Cipher.init(Cipher.DECRYPT_MODE, l_Key,
                    new IvParameterSpec(iv.getBytes()));
            Base64Decoder l_Decode = new Base64Decoder();
            arrByte = l_Decode.decode(p_Data);
            arrByte = l_Cipher.doFinal(arrByte);
            // The plaintext bytes are turned into text with the caller's charset, which must match
            // the one used when encrypting.
            return new String(arrByte, p_Charset);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 使用默认的key、iv来加密字符串
     *
     * @param p_Data    要加密的数据
     * @param p_Charset 编码
     * @return 返回加密后的字符串
     * @throws Exception
     */
    public String encryptDefault(String p_Data, String p_Charset)
            throws Exception {
        return encrypt(p_Data, p_Charset, StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * 加密
     *
     * @param p_Data      要加密的数据
     * @param p_Charset   编码
     * @param key         密钥
     * @param iv          AES的Initialization Vector
     * @return 加密后的字符串
     * @throws Exception
     */
    public String encrypt(String p_Data, String p_Charset, String key,
            String iv) throws Exception {
        // Unlike decrypt, nothing is caught here: cipher, key and charset errors reach the caller.
        Cipher l_Cipher = Cipher.getInstance(StringDecoder.decode(""));
        byte[] arrByte = key.getBytes();
        SecretKeySpec l_Key = new SecretKeySpec(arrByte, StringDecoder.decode(""));
        l_Cipher.init(Cipher.ENCRYPT_MODE, l_Key,
                new IvParameterSpec(iv.getBytes()));
        arrByte = p_Data.getBytes(p_Charset);
        arrByte = l_Cipher.doFinal(arrByte);
        // Flag 2 is Base64.NO_WRAP, so the output has no line breaks; trim removes any leftover
        // surrounding whitespace.
        return (new String(Base64.encode(arrByte, 2), p_Charset)).trim();
    }

    public String encryptHex(String p_Data, String p_Charset, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        byte[] arrByte = key.getBytes();
        SecretKeySpec secretKeySpec = new SecretKeySpec(arrByte, StringDecoder.decode(""));
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec,
                new IvParameterSpec(iv.getBytes()));
        arrByte = p_Data.getBytes(p_Charset);
        byte[] encoded = cipher.doFinal(arrByte);
        // Gives the same ciphertext bytes as encrypt but as hex text.
        return HexUtils.toHexString(encoded);
    }

    /**
     * AES 解密（ECB/PKCS5Padding）
     */
    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        // ECB uses no IV, so identical 16-byte plaintext blocks give identical ciphertext blocks.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }
}
