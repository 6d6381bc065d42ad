package com.drabetro.cloud.entities;

import java.io.Serializable;

public class TvBroadcastPlayBill implements Serializable {

    private static final long serialVersionUID = 1L;
    private String name;
    private long starttime;
    private long endtime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }
}
