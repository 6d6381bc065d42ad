package com.drabetro.cloud.officialaccount.entity;

import java.io.Serializable;

/** The answer of an official-account action (subscribe, praise, update check): data 1 means done. */
public class PlatformCommon implements Serializable {

    private static final long serialVersionUID = 1L;
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
