package com.drabetro.cloud.officialaccount.entity;

import java.io.Serializable;
import java.util.List;

/** The official accounts' page: its articles (paged), the accounts shown on top, and the areas. */
public class PlatformEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private PlatformList list;
    private List<PlatformDetailEntity> recommend;
    private List<PlatformDetailEntity> unconcerned;
    private List<PublicPlatformAreaList> areaList;

    public PlatformList getList() {
        return list;
    }

    public void setList(PlatformList list) {
        this.list = list;
    }

    public List<PlatformDetailEntity> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<PlatformDetailEntity> recommend) {
        this.recommend = recommend;
    }

    public List<PlatformDetailEntity> getUnconcerned() {
        return unconcerned;
    }

    public void setUnconcerned(List<PlatformDetailEntity> unconcerned) {
        this.unconcerned = unconcerned;
    }

    public List<PublicPlatformAreaList> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<PublicPlatformAreaList> areaList) {
        this.areaList = areaList;
    }

    public static class PlatformList implements Serializable {

        private static final long serialVersionUID = 1L;
        private List<PlatformItem> data;
        private boolean nextpage;

        public List<PlatformItem> getData() {
            return data;
        }

        public void setData(List<PlatformItem> data) {
            this.data = data;
        }

        public boolean isNextpage() {
            return nextpage;
        }

        public void setNextpage(boolean nextpage) {
            this.nextpage = nextpage;
        }
    }
}
