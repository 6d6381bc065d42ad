package com.drabetro.cloud.entities;

import java.io.Serializable;

public class CollectData implements Serializable {

    private static final long serialVersionUID = 1L;
    private String siteid;
    private String sharesiteid;

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getSharesiteid() {
        return sharesiteid;
    }

    public void setSharesiteid(String sharesiteid) {
        this.sharesiteid = sharesiteid;
    }
}
