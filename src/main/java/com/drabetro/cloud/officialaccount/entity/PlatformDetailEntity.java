package com.drabetro.cloud.officialaccount.entity;

import java.io.Serializable;

public class PlatformDetailEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String accountId;
    private String accountName;
    private String desc;
    private int issubscribed;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIssubscribed() {
        return issubscribed;
    }

    public void setIssubscribed(int issubscribed) {
        this.issubscribed = issubscribed;
    }
}
