package com.drabetro.cloud.officialaccount.entity;

import com.drabetro.cloud.entities.NewItem;

public class PlatformDetailEntity extends NewItem {

    private static final long serialVersionUID = 1L;
    private String accountName;
    private String desc;
    private int issubscribed;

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
