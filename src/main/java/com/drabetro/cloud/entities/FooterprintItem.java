/*
 * Groups a list of NewItem entries under one section label; both fields stay null until their
 * setters run, and the list is kept by reference.
 */
package com.drabetro.cloud.entities;

import java.util.List;

public class FooterprintItem {

    private String section;
    private List<NewItem> data;

    public List<NewItem> getData() {
        return data;
    }

    public String getSection() {
        return section;
    }

    public void setData(List<NewItem> data) {
        this.data = data;
    }

    public void setSection(String section) {
        this.section = section;
    }
}
