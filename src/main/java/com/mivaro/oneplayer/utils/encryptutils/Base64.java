package com.mivaro.oneplayer.utils.encryptutils;

/** Base64 as RSAUtil calls it: no line breaks out, any whitespace in. */
public class Base64 {

    public static byte[] encode(byte[] data) {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
