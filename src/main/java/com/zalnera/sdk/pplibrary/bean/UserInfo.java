/*
 * Holds a user reply: an int error code and a DataBean of token, user and VIP fields. equals and
 * hashCode both read only data.userName, so two instances with the same name match as map keys or
 * set members even if their tokens differ.
 */
package com.zalnera.sdk.pplibrary.bean;

public class UserInfo {
    /**
     * One shared instance for every caller; its DataBean is mutable, so setting fields on it
     * changes it everywhere it is used.
     */
    public final static UserInfo EMPTY = new UserInfo();
    private int errCode;
    /**
     * Starts as a fresh DataBean, so a new UserInfo has a null userName; hence new
     * UserInfo().equals(EMPTY) is true.
     */
    private DataBean data = new DataBean();

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UserInfo && obj != null){
            return data.userName == null ? ((UserInfo)obj).data.userName == null : data.userName.equals(((UserInfo)obj).data.userName);
        }else {
            return false;
        }
    }

    /**
     * Agrees with equals: a null name hashes to 0 and any other name to its String hash, so equal
     * instances share a hash.
     */
    @Override
    public int hashCode() {
        return data.userName == null ? 0 : data.userName.hashCode();
    }

    public DataBean getData() {
        return data;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public static class DataBean {
        public String isNewUser;
        public String refreshToken;
        public String serverTime;
        public String token;
        public String userName;
        /**
         * dateVIP starts as "" and isVip as false, while the other fields start null.
         */
        public String dateVIP = "";
        public boolean isVip = false;

        public String getDateVIP() {
            return dateVIP;
        }

        public String getIsNewUser() {
            return isNewUser;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getServerTime() {
            return serverTime;
        }

        public String getToken() {
            return token;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isVip() {
            return isVip;
        }

        public void setDateVIP(String dateVIP) {
            this.dateVIP = dateVIP;
        }

        public void setIsNewUser(String isNewUser) {
            this.isNewUser = isNewUser;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public void setServerTime(String serverTime) {
            this.serverTime = serverTime;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setVip(boolean vip) {
            isVip = vip;
        }
    }
}
