package com.drabetro.cloud.entities;

import java.io.Serializable;

public class UploadFileEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String path;
    private String type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
