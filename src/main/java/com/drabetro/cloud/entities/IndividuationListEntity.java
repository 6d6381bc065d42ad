package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class IndividuationListEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<NewItem> ctmedia;
    private String title;

    public List<NewItem> getCtmedia() {
        return ctmedia;
    }

    public void setCtmedia(List<NewItem> ctmedia) {
        this.ctmedia = ctmedia;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
