package com.zalnera.sdk.pplibrary.bean;

public class RefreshTokenBean {
    private String token;

    public String getToken() {
        return token;
    }
}
