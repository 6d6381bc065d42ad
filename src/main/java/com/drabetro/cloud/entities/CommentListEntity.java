package com.drabetro.cloud.entities;

import java.io.Serializable;

public class CommentListEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private int appId;
    private String contentId;
    private String share_site_id;

    public CommentListEntity() {
    }

    public CommentListEntity(String share_site_id, String contentId, int appId) {
        this.share_site_id = share_site_id;
        this.contentId = contentId;
        this.appId = appId;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getShare_site_id() {
        return share_site_id;
    }

    public void setShare_site_id(String share_site_id) {
        this.share_site_id = share_site_id;
    }
}
