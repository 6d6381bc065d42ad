/*
 * User details for a session, held in public fields that callers set directly: a port number, user
 * name, token, a ppi string, a vip flag, a jump type and an ad platform. toString prints every
 * field and quotes the string ones, so a null string appears as 'null'.
 */
package com.mivaro.oneplayer.control.bridge.model;

import com.mivaro.oneplayer.utils.basemode.BaseModel;

public class UserModel extends BaseModel {
    public int port;
    public String userName;
    public String token;
    public String ppi;
    public boolean vip;
    public String jumpType;
    public String adPlatform;

    @Override
    public String toString() {
        return "UserModel{" +
                "port=" + port +
                ", userName='" + userName + '\'' +
                ", token='" + token + '\'' +
                ", ppi='" + ppi + '\'' +
                ", vip=" + vip +
                ", jumpType='" + jumpType + '\'' +
                ", adPlatform='" + adPlatform + '\'' +
                '}';
    }
}
