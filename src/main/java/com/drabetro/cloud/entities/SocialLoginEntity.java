package com.drabetro.cloud.entities;

import java.io.Serializable;

public class SocialLoginEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private AccountEntity info;

    public AccountEntity getInfo() {
        return info;
    }

    public void setInfo(AccountEntity info) {
        this.info = info;
    }
}
