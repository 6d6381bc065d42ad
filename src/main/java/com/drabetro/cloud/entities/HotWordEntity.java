package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class HotWordEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    public List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
