/*
 * Container pairing a list of bit stream items with a live flag; MipStreamData extends it with
 * program details.
 */
package com.mivaro.oneplayer.control.bridge.model.SreamModel;

import java.util.ArrayList;

public class BaseStreamData {
    private ArrayList<BaseBitStreamItem> bitList;
    private boolean isLive;

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen here too; it is
     * null until setBitList is called.
     */
    public ArrayList<BaseBitStreamItem> getBitList() {
        return bitList;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setBitList(ArrayList<BaseBitStreamItem> bitList) {
        this.bitList = bitList;
    }

    public void setLive(boolean live) {
        isLive = live;
    }
}
