package com.drabetro.cloud.entities;

import java.io.Serializable;

public class NewReadedItem implements Serializable {

    private static final long serialVersionUID = 1L;
    private String contentid;
    private int isReaded;

    public NewReadedItem() {
    }

    public NewReadedItem(String contentid, int isReaded) {
        this.contentid = contentid;
        this.isReaded = isReaded;
    }

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public int getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(int isReaded) {
        this.isReaded = isReaded;
    }
}
