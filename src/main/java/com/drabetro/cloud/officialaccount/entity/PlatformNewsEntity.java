package com.drabetro.cloud.officialaccount.entity;

import com.drabetro.cloud.entities.NewsDetailEntity;

import java.io.Serializable;

/** An official account's article with its account. */
public class PlatformNewsEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private NewsDetailEntity content;
    private PlatformDetailEntity account;

    public NewsDetailEntity getContent() {
        return content;
    }

    public void setContent(NewsDetailEntity content) {
        this.content = content;
    }

    public PlatformDetailEntity getAccount() {
        return account;
    }

    public void setAccount(PlatformDetailEntity account) {
        this.account = account;
    }
}
