/*
 * Serializable holder pairing a content string with an int newest value, with plain getters and
 * setters and no logic.
 */
package com.drabetro.cloud.message;

import java.io.Serializable;

public class SystemNotifyEntity implements Serializable {
    private String content;
    private int newest;

    public String getContent() {
        return content;
    }

    public int getNewest() {
        return newest;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNewest(int newest) {
        this.newest = newest;
    }
}
