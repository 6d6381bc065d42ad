package com.drabetro.cloud.entities;

import java.io.Serializable;

public class PlayEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private int position;

    public PlayEntity() {
    }

    public PlayEntity(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
