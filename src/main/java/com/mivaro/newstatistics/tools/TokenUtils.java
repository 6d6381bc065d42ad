/*
 * Checks a token against a fixed list and produces random MD5-based tokens.
 */
package com.mivaro.newstatistics.tools;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Random;

public final class TokenUtils {
    /**
     * Null or empty input returns false without searching the list.
     */
    public static boolean isInKnownList(String customerToken) {
        String[] tokens = {"<APP_ID_1>", "<APP_ID_2>", "<APP_ID_3>", "<APP_ID_4>", "<APP_ID_5>", "<APP_ID_6>", "<APP_ID_7>"};
        if (!TextUtils.isEmpty(customerToken)) {
            return Arrays.asList(tokens).contains(customerToken);
        }
        return false;
    }

    public static String generateToken(String customerToken) {
        String token;
        if (TextUtils.isEmpty(customerToken)) {
            token = "";
        } else {
            token = customerToken;
        }
        StringBuilder builder = new StringBuilder();
        // nextInt(899999) yields 0 to 899998, so num is always a six-digit value from 100000 to
        // 999998.
        int num = new Random().nextInt(899999) + 100000;
        long time = System.currentTimeMillis();
        // The hashed input is the current milliseconds, then the six random digits, then the
        // customer token or an empty string.
        builder.append(time).append(num);
        builder.append(token);
        return md5(builder.toString());
    }

    /**
     * Returns null if MD5 or UTF-8 is unavailable; otherwise it returns a 32-character lowercase
     * hex string.
     */
    private static String md5(String content) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            return null;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            int v = b & 255;
            // Pads single hex digits so each byte takes two characters: byte 10 gives "0a", and
            // byte -1 masks to 255 and gives "ff".
            if (v < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString();
    }
}
