package com.mivaro.oneplayer.utils.encryptutils;

import com.mivaro.oneplayer.utils.log.LogUtils;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request encryption: the query is AES-encrypted with a random key, and the key travels
 * RSA-encrypted with the server's public key. Off unless isEncrypt is set.
 */
public class CommonEncryptionUtil {

    public static boolean isEncrypt;

    private static final SecureRandom RANDOM = new SecureRandom();

    public static String randomHexString(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(Integer.toHexString(RANDOM.nextInt(16)));
        }
        return sb.toString();
    }

    private static String aes(String text, String secret) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest(secret.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return new String(Base64.encode(cipher.doFinal(text.getBytes("UTF-8"))), "UTF-8");
    }

    private static String param(String value, boolean urlEncode) throws Exception {
        return urlEncode ? URLEncoder.encode(value, "UTF-8") : value;
    }

    private static String join(String baseUrl, String params) {
        if (baseUrl == null || baseUrl.length() == 0) {
            return params;
        }
        return baseUrl + (baseUrl.endsWith("?") ? "" : "?") + params;
    }

    public static String generateEncryptedUrl(String baseUrl, String query, String privateFlag, String dummy,
                                              String publicKey, boolean urlEncode) {
        try {
            String secret = privateFlag + dummy;
            String cipher = RSAUtil.encryptByPublicKeyString(secret, publicKey);
            return join(baseUrl, "data=" + param(aes(query, secret), urlEncode) + "&cipher=" + param(cipher, urlEncode));
        } catch (Exception e) {
            LogUtils.error("generateEncryptedUrl: " + e);
            return join(baseUrl, query);
        }
    }

    public static String generateEncryptedUrl(String baseUrl, String query, String secret, boolean urlEncode) {
        try {
            return join(baseUrl, "data=" + param(aes(query, secret), urlEncode));
        } catch (Exception e) {
            LogUtils.error("generateEncryptedUrl: " + e);
            return join(baseUrl, query);
        }
    }

    /** "cipher=...&params=..." carrying value under a fresh key. */
    public static String generateEncryptedCipherAndParams(String value, String publicKey, boolean urlEncode) {
        try {
            String secret = randomHexString(32);
            return "cipher=" + param(RSAUtil.encryptByPublicKeyString(secret, publicKey), urlEncode)
                    + "&params=" + param(aes(value, secret), urlEncode);
        } catch (Exception e) {
            LogUtils.error("generateEncryptedCipherAndParams: " + e);
            return "";
        }
    }

    public static void encryptLog(String prefix, String content) {
        LogUtils.info(prefix + (isEncrypt ? "<" + (content == null ? 0 : content.length()) + " chars>" : content));
    }
}
