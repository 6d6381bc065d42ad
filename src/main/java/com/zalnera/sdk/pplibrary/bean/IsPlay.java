/*
 * Holds a reply with an error code, a message, two purchase flags and an int validity value, as
 * plain fields with getters and setters and no logic.
 */
package com.zalnera.sdk.pplibrary.bean;

public class IsPlay {

    private String errorCode;
    private String message;
    /**
     * Both booleans start false and the int starts at 0, so an unset bean reads as not bought and
     * not expired.
     */
    private boolean userBuyed;
    private int userBuyedValidTime;
    private boolean buyedExpired;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public int getUserBuyedValidTime() {
        return userBuyedValidTime;
    }

    public boolean isBuyedExpired() {
        return buyedExpired;
    }

    public boolean isUserBuyed() {
        return userBuyed;
    }

    public void setBuyedExpired(boolean buyedExpired) {
        this.buyedExpired = buyedExpired;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUserBuyed(boolean userBuyed) {
        this.userBuyed = userBuyed;
    }

    public void setUserBuyedValidTime(int userBuyedValidTime) {
        this.userBuyedValidTime = userBuyedValidTime;
    }
}
