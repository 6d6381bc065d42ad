/*
 * Event carrying the NewItem to show and a flag that the constructor's isScroll argument sets and
 * isNeedChangeData reads back; the collection adapter posts it with false.
 */
package com.nortato.view.tvlive.entity;

import com.drabetro.cloud.entities.NewItem;

public class VideoCollectionMessageEvent {

    public VideoCollectionMessageEvent(NewItem newItem, boolean isScroll) {
        this.newItem = newItem;
        needChangeData = isScroll;
    }

    private NewItem newItem;

    public NewItem getNewItem() {
        return newItem;
    }

    public boolean isNeedChangeData() {
        return needChangeData;
    }

    public void setNeedChangeData(boolean needChangeData) {
        this.needChangeData = needChangeData;
    }

    private boolean needChangeData;

    public void setNewItem(NewItem newItem) {
        this.newItem = newItem;
    }
}
