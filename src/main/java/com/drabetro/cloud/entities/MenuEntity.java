package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class MenuEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private int menuid;
    private int appid;
    private String name;
    private int share_menu_id;
    private int share_menu_site_id;
    private List<MenuChildEntity> submenu;
    private String thumb;
    private String type;
    private boolean haschild;
    private String pageSource;
    private String url;

    public int getMenuid() {
        return menuid;
    }

    public void setMenuid(int menuid) {
        this.menuid = menuid;
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getShare_menu_id() {
        return share_menu_id;
    }

    public void setShare_menu_id(int share_menu_id) {
        this.share_menu_id = share_menu_id;
    }

    public int getShare_menu_site_id() {
        return share_menu_site_id;
    }

    public void setShare_menu_site_id(int share_menu_site_id) {
        this.share_menu_site_id = share_menu_site_id;
    }

    public List<MenuChildEntity> getSubmenu() {
        return submenu;
    }

    public void setSubmenu(List<MenuChildEntity> submenu) {
        this.submenu = submenu;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isHaschild() {
        return haschild;
    }

    public void setHaschild(boolean haschild) {
        this.haschild = haschild;
    }

    public String getPageSource() {
        return pageSource;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static class Slider implements Serializable {

        private static final long serialVersionUID = 1L;
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
