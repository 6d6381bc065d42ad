/*
 * A mutable holder that pairs a filter type and title with an int position; all three are given at
 * construction and can be changed later through the setters.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class FilterTitleEntity implements Serializable {
    private String filterType;
    private int pos;
    private String filterTitle;


    /**
     * This is the only constructor, and declaring it means Java adds no no-argument one, so every
     * instance must be built with all three values.
     */
    public FilterTitleEntity(String filterType, int pos, String filterTitle) {
        this.filterType = filterType;
        this.pos = pos;
        this.filterTitle = filterTitle;
    }

    public String getFilterTitle() {
        return filterTitle;
    }

    public String getFilterType() {
        return filterType;
    }

    public int getPos() {
        return pos;
    }

    public void setFilterTitle(String filterTitle) {
        this.filterTitle = filterTitle;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
