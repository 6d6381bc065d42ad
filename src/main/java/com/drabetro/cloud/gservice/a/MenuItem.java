/*
 * Pairs a display title with a menu entity; both are set by the constructor and are read only
 * through getters.
 */
package com.drabetro.cloud.gservice.a;

import com.drabetro.cloud.entities.MenuEntity;

public class MenuItem {
    private String title;
    private MenuEntity menu;

    public MenuItem(String title, MenuEntity menu) {
        this.title = title;
        this.menu = menu;
    }

    public MenuEntity getMenu() {
        return menu;
    }

    public String getTitle() {
        return title;
    }
}
