package com.drabetro.cloud.officialaccount.entity;

import java.io.Serializable;

/** An official account's own page: the account and its articles (paged). */
public class PlatformMainEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private PlatformDetailEntity account;
    private PlatformEntity.PlatformList list;

    public PlatformDetailEntity getAccount() {
        return account;
    }

    public void setAccount(PlatformDetailEntity account) {
        this.account = account;
    }

    public PlatformEntity.PlatformList getList() {
        return list;
    }

    public void setList(PlatformEntity.PlatformList list) {
        this.list = list;
    }
}
