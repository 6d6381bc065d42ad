package com.drabetro.cloud.entities;

import java.io.Serializable;

public class ZanData implements Serializable {

    private static final long serialVersionUID = 1L;
    private String contentid;
    private String url;
    private String siteid;

    public ZanData() {
    }

    public ZanData(String contentid, String url, String siteid) {
        this.contentid = contentid;
        this.url = url;
        this.siteid = siteid;
    }

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }
}
