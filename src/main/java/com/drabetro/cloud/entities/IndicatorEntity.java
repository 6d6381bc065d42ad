package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class IndicatorEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<Indicator> list;
    private List<MenuChildEntity> recommend;

    public List<Indicator> getList() {
        return list;
    }

    public void setList(List<Indicator> list) {
        this.list = list;
    }

    public List<MenuChildEntity> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<MenuChildEntity> recommend) {
        this.recommend = recommend;
    }

    public static class Indicator implements Serializable {

        private static final long serialVersionUID = 1L;
        private int menuid;
        private String name;
        private List<MenuChildEntity> children;

        public int getMenuid() {
            return menuid;
        }

        public void setMenuid(int menuid) {
            this.menuid = menuid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<MenuChildEntity> getChildren() {
            return children;
        }

        public void setChildren(List<MenuChildEntity> children) {
            this.children = children;
        }
    }
}
