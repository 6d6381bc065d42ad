package com.drabetro.cloud.entities;

import java.io.Serializable;

public class EBAudioVoiceActionEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    public int type;
    public int action;

    public EBAudioVoiceActionEntity(int type, int action) {
        this.type = type;
        this.action = action;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
