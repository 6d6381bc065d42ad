/*
 * Holds an int error code and a token string, each set and read through plain accessors.
 */
package com.zalnera.sdk.pplibrary.bean;

public class User {

    private int errCode;
    private String token;

    public int getErrCode() {
        return errCode;
    }

    public String getToken() {
        return token;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
