package com.drabetro.cloud.entities;

import java.io.Serializable;

public class FileEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String file_identifier;
    private String path;
    private String url;
    private String vid;

    public String getFile_identifier() {
        return file_identifier;
    }

    public void setFile_identifier(String file_identifier) {
        this.file_identifier = file_identifier;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
