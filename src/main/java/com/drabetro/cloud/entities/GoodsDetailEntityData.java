package com.drabetro.cloud.entities;

import java.io.Serializable;

public class GoodsDetailEntityData implements Serializable {

    private static final long serialVersionUID = 1L;
    private String credits;

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }
}
