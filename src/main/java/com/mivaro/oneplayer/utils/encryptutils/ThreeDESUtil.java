package com.mivaro.oneplayer.utils.encryptutils;

import com.mivaro.oneplayer.utils.log.LogUtils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES for the SDK's own stores (offline ads, preload list, monitor and tracking records), which
 * it writes and reads back itself. The key of each store index is derived from the index.
 */
public class ThreeDESUtil {

    private static SecretKeySpec key(int index) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(("oneplayer.store." + index).getBytes("UTF-8"));
        byte[] key = new byte[24];
        System.arraycopy(digest, 0, key, 0, 24);
        return new SecretKeySpec(key, "DESede");
    }

    public static String Encode(String text, int index) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(index));
            return new String(Base64.encode(cipher.doFinal(text.getBytes("UTF-8"))), "UTF-8");
        } catch (Exception e) {
            LogUtils.error("ThreeDESUtil Encode: " + e);
            return null;
        }
    }

    public static String Decode(String text, int index) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(index));
            return new String(cipher.doFinal(Base64.decode(text)), "UTF-8");
        } catch (Exception e) {
            LogUtils.error("ThreeDESUtil Decode: " + e);
            return null;
        }
    }
}
