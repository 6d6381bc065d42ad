package com.drabetro.cloud.entities;

import java.io.Serializable;

public class EBAudioVoiceVisiEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    public int status;
    public NewItem newItem;

    public EBAudioVoiceVisiEntity(int status, NewItem newItem) {
        this.status = status;
        this.newItem = newItem;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public NewItem getNewItem() {
        return newItem;
    }

    public void setNewItem(NewItem newItem) {
        this.newItem = newItem;
    }
}
