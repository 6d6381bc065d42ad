package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class SlideNewsEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<NewItem> lists;
    private float qtime;
    private int total;

    public List<NewItem> getLists() {
        return lists;
    }

    public void setLists(List<NewItem> lists) {
        this.lists = lists;
    }

    public float getQtime() {
        return qtime;
    }

    public void setQtime(float qtime) {
        this.qtime = qtime;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
