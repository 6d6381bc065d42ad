package com.drabetro.cloud.entities;

import java.io.Serializable;

public class JsSdkNetworkEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private boolean state;
    private String type;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
