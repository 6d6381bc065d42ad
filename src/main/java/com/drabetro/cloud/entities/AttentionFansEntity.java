package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class AttentionFansEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<NewItem> list;
    private boolean nextpage;

    public List<NewItem> getList() {
        return list;
    }

    public void setList(List<NewItem> list) {
        this.list = list;
    }

    public boolean isNextpage() {
        return nextpage;
    }

    public void setNextpage(boolean nextpage) {
        this.nextpage = nextpage;
    }
}
