package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class ImportantNewsEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private int page;
    private List<ImportantNews> past;
    private List<ImportantNews> today;
    private List<ImportantNews> yesterday;
    private boolean hasMore;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<ImportantNews> getPast() {
        return past;
    }

    public void setPast(List<ImportantNews> past) {
        this.past = past;
    }

    public List<ImportantNews> getToday() {
        return today;
    }

    public void setToday(List<ImportantNews> today) {
        this.today = today;
    }

    public List<ImportantNews> getYesterday() {
        return yesterday;
    }

    public void setYesterday(List<ImportantNews> yesterday) {
        this.yesterday = yesterday;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
