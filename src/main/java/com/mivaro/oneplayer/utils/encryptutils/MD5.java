package com.mivaro.oneplayer.utils.encryptutils;

import java.security.MessageDigest;

public class MD5 {

    /** Lower-case 32-digit hex MD5 of the UTF-8 bytes; "" on failure. */
    public static String MD5_32(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String md5(String text) {
        return MD5_32(text);
    }
}
