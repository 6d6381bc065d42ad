/*
 * Holds a flag for whether more data follows and a list of FooterprintItem sections; unlike most
 * entities alongside it, it does not implement Serializable.
 */
package com.drabetro.cloud.entities;

import java.util.List;

public class FooterprintEntity {

    private boolean nextpage;
    /**
     * Null until setLists is called.
     */
    private List<FooterprintItem> lists;

    public List<FooterprintItem> getLists() {
        return lists;
    }

    public boolean isNextpage() {
        return nextpage;
    }

    public void setLists(List<FooterprintItem> lists) {
        this.lists = lists;
    }

    public void setNextpage(boolean nextpage) {
        this.nextpage = nextpage;
    }
}
