package com.drabetro.cloud.entities;

import java.io.Serializable;

public class MenuChildEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private MenuEntity.Slider content;
    private int listid;
    private int menuid;
    private String name;
    private int parentid;
    private int power;
    private int share_menu_id;
    private int share_menu_site_id;
    private int siteid;
    private MenuEntity.Slider slider;
    private String type;
    private int appid;
    private boolean home;

    public MenuEntity.Slider getContent() {
        return content;
    }

    public void setContent(MenuEntity.Slider content) {
        this.content = content;
    }

    public int getListid() {
        return listid;
    }

    public void setListid(int listid) {
        this.listid = listid;
    }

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

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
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

    public int getSiteid() {
        return siteid;
    }

    public void setSiteid(int siteid) {
        this.siteid = siteid;
    }

    public MenuEntity.Slider getSlider() {
        return slider;
    }

    public void setSlider(MenuEntity.Slider slider) {
        this.slider = slider;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public boolean isHome() {
        return home;
    }

    public void setHome(boolean home) {
        this.home = home;
    }
}
