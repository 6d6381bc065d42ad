package com.drabetro.cloud.entities;

import com.drabetro.cloud.listener.LoginType;
import java.io.Serializable;

public class LoginAccountEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    public boolean isSuccess;
    public LoginType loginType;

    public LoginAccountEntity(LoginType loginType, boolean isSuccess) {
        this.loginType = loginType;
        this.isSuccess = isSuccess;
    }

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }
}
