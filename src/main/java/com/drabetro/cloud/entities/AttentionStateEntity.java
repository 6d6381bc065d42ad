package com.drabetro.cloud.entities;

import java.io.Serializable;

public class AttentionStateEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String accountId;
    private int priseCount;
    private boolean attention;
    private boolean priseChange;

    public AttentionStateEntity() {
    }

    public AttentionStateEntity(boolean attention, String accountId) {
        this.attention = attention;
        this.accountId = accountId;
        this.priseCount = -1;
    }

    public AttentionStateEntity(int priseCount, String accountId) {
        this.priseCount = priseCount;
        this.accountId = accountId;
        this.priseChange = true;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getPriseCount() {
        return priseCount;
    }

    public void setPriseCount(int priseCount) {
        this.priseCount = priseCount;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public boolean isPriseChange() {
        return priseChange;
    }

    public void setPriseChange(boolean priseChange) {
        this.priseChange = priseChange;
    }
}
