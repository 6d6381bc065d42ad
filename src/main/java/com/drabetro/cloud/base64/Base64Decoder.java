package com.drabetro.cloud.base64;

import android.util.Base64;

public class Base64Decoder {

    public byte[] decode(String str) {
        return Base64.decode(str, Base64.NO_WRAP);
    }
}
