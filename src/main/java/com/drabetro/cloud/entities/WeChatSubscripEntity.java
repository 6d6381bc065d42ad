/*
 * Wraps a list of WeChatEntity items, stored and returned by reference and null until setList
 * runs.
 */
package com.drabetro.cloud.entities;

import java.util.List;

public class WeChatSubscripEntity {

    private List<WeChatEntity> list;

    public List<WeChatEntity> getList() {
        return list;
    }

    public void setList(List<WeChatEntity> list) {
        this.list = list;
    }
}
