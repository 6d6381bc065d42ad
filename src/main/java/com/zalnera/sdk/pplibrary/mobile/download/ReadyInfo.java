/*
 * Describes one download task for DownloadManager. type chooses the request kind and defaults to 0
 * (VOD). value is the video id or URL, and it is also the key DownloadManager uses to track the
 * task, so two tasks with equal values count as the same download. ft is copied into the request
 * and userModel into the download request. fileName may be left empty; DownloadManager then
 * generates one and stores it here.
 */
package com.zalnera.sdk.pplibrary.mobile.download;

import com.mivaro.oneplayer.control.bridge.model.UserModel;

public class ReadyInfo {
    private String fileName;
    private int ft;
    private int type = 0;
    private UserModel userModel;
    private String value;

    public String getFileName() {
        return this.fileName;
    }

    public int getFt() {
        return this.ft;
    }

    public int getType() {
        return this.type;
    }

    public UserModel getUserModel() {
        return this.userModel;
    }

    public String getValue() {
        return this.value;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFt(int ft) {
        this.ft = ft;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Lists every field for logging. Strings are quoted, and a null value or fileName prints as
     * 'null' inside the quotes.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ReadyInfo{type=");
        stringBuilder.append(this.type);
        stringBuilder.append(", value='");
        stringBuilder.append(this.value);
        stringBuilder.append('\'');
        stringBuilder.append(", ft=");
        stringBuilder.append(this.ft);
        stringBuilder.append(", fileName='");
        stringBuilder.append(this.fileName);
        stringBuilder.append('\'');
        stringBuilder.append(", userModel=");
        stringBuilder.append(this.userModel);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
