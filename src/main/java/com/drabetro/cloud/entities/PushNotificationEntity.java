package com.drabetro.cloud.entities;

import java.io.Serializable;

public class PushNotificationEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
