/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a fixed key and IV
 * held in static fields. Encryption turns UTF-8 bytes into Base64 text, and decryption reverses
 * that. The two methods handle failure differently. encrypt throws, while decrypt quietly hands
 * back its input, so callers cannot tell failed decryption from plain text.
 */
package com.drabetro.cloud.ganyun.util;

import com.drabetro.cloud.base64.Base64Decoder;
import com.drabetro.cloud.base64.Base64Encoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    private static AesCrypto instance;
    private static String key = "AES_KEY_16_BYTES";
    private static String iv = "5ae571b893de30cd";
    private static String charset = "UTF-8";

    private AesCrypto() {
    }

    /**
     * Lazily creates the single shared instance on first call, and later calls return that same
     * object.
     */
    public static AesCrypto getInstance() {
        if (instance == null) {
            instance = new AesCrypto();
        }
        return instance;
    }

    /**
     * Base64-decodes the input, decrypts it and reads the bytes as UTF-8. On any exception, such
     * as bad Base64 or bad padding, it returns cipherText unchanged.
     */
    public String decrypt(String cipherText) {
        try {
            byte[] raw = key.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES_128");
            Cipher cipher = Cipher.getInstance("AES_128/CBC/PKCS5Padding");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            byte[] decrypted = cipher.doFinal(new Base64Decoder().decode(cipherText));
            return new String(decrypted, charset);
        } catch (Exception ex) {
            return cipherText;
        }
    }

    /**
     * Padding always rounds the ciphertext up to whole 16-byte blocks. A 5-byte input gives 16
     * bytes, and a 16-byte input gives 32 bytes, because a full padding block is added.
     */
    public String encrypt(String plainText) {
        try {
            Cipher cipher = Cipher.getInstance("AES_128/CBC/PKCS5Padding");
            byte[] raw = key.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES_128");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
            byte[] encrypted = cipher.doFinal(plainText.getBytes(charset));
            return new Base64Encoder().encode(encrypted);
        } catch (Exception ex) {
            throw new IllegalStateException("AES encryption failed", ex);
        }
    }
}
