/*
 * Carries menu and selection ids plus a refresh flag, with -1 marking an id that was not supplied;
 * the constructor used decides which ids are filled and whether needRefresh starts true.
 */
package com.drabetro.cloud.entities;

import com.nortato.utils.StringUtils2;

import java.io.Serializable;

public class RefreshFragmentEvent implements Serializable {
    private int firstLevelMenuId = -1;
    private int secondLevelMenuId = -1;
    private int selectTvId = -1;
    private boolean needRefresh;

    /**
     * Leaves all three ids at -1 and asks for a refresh.
     */
    public RefreshFragmentEvent() {
        needRefresh = true;
    }

    /**
     * Sets both menu ids and turns the refresh flag off; selectTvId stays -1.
     */
    public RefreshFragmentEvent(int firstLevelMenuId, int secondLevelMenuId) {
        this.firstLevelMenuId = firstLevelMenuId;
        this.secondLevelMenuId = secondLevelMenuId;
        this.needRefresh = false;
    }

    /**
     * Leaves needRefresh at its default false and secondLevelMenuId at -1. With (2, "15") the ids
     * become 2 and 15; a non-numeric string such as "abc" makes Integer.parseInt throw
     * NumberFormatException out of the constructor.
     */
    public RefreshFragmentEvent(int firstLevelMenuId, String selectTvId) {
        this.firstLevelMenuId = firstLevelMenuId;
        if (!StringUtils2.isEmpty(selectTvId)) {
            this.selectTvId = Integer.parseInt(selectTvId);
        }
    }

    public int getFirstLevelMenuId() {
        return firstLevelMenuId;
    }

    public int getSecondLevelMenuId() {
        return secondLevelMenuId;
    }

    public int getSelectTvId() {
        return selectTvId;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public void setSecondLevelMenuId(int secondLevelMenuId) {
        this.secondLevelMenuId = secondLevelMenuId;
    }

    public void setSelectTvId(int selectTvId) {
        this.selectTvId = selectTvId;
    }
}
