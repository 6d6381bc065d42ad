/*
 * Serializable event payload that pairs one NewItem with the list, collection or history, it
 * should be removed from.
 */
package com.drabetro.cloud.ganyun.entity;

import com.drabetro.cloud.entities.NewItem;

import java.io.Serializable;

/**
 * 描述：收藏，历史删除对象
 */
public class EBDeleteNewsEntity implements Serializable{
    /**
     * Chooses which of the two lists the removal applies to.
     */
    public DeleteType deleteType;
    public NewItem newItem;

    /**
     * The no-argument form leaves both fields null until they are assigned.
     */
    public EBDeleteNewsEntity() {
    }

    public EBDeleteNewsEntity(DeleteType eventType, NewItem item) {
        this.deleteType = eventType;
        this.newItem = item;
    }

    public enum DeleteType{
        MY_COLLECT,//收藏
        MY_HISTORY//历史
    }
}
