package com.drabetro.cloud.entities;

import java.io.Serializable;

public class ShareModuleEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    public int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
