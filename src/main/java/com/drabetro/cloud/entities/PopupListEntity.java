/*
 * Wraps a list of popup entries, each a flat record of int settings, two Strings and a NewItem
 * with redirect data. Both classes only store and return values: setters assign what they are
 * given and getters hand back the same value or reference, with no checks, defaults or conversion.
 * Accessor names keep the underscore field names as written, such as getPopup_list and
 * getDisplay_times, so anything that maps properties by accessor name sees those spellings.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class PopupListEntity implements Serializable {
    /**
     * Null until setPopup_list runs. The getter returns this very list, so callers that add or
     * remove entries change the entity, and callers must check for null before iterating.
     */
    private List<PopupAd> popup_list;

    public List<PopupAd> getPopup_list() {
        return popup_list;
    }

    public void setPopup_list(List<PopupAd> popup_list) {
        this.popup_list = popup_list;
    }

    public static class PopupAd implements Serializable {
        private int display_times;
        private int id;
        /**
         * is_click_display and is_close_display are ints, not booleans, so any value fits; nothing
         * here decides which values count as set.
         */
        private int is_click_display;
        private int is_close_display;
        private int menuid;
        private String name;
        private NewItem redirect_data;
        private int redirect_type;
        /**
         * Nothing here orders popup_list by sort; the list keeps whatever order it was given in.
         */
        private int sort;
        private String thumb;

        public int getDisplay_times() {
            return display_times;
        }

        public int getId() {
            return id;
        }

        public int getIs_click_display() {
            return is_click_display;
        }

        public int getIs_close_display() {
            return is_close_display;
        }

        public int getMenuid() {
            return menuid;
        }

        public String getName() {
            return name;
        }

        public NewItem getRedirect_data() {
            return redirect_data;
        }

        public int getRedirect_type() {
            return redirect_type;
        }

        public int getSort() {
            return sort;
        }

        public String getThumb() {
            return thumb;
        }

        public void setDisplay_times(int display_times) {
            this.display_times = display_times;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_click_display(int is_click_display) {
            this.is_click_display = is_click_display;
        }

        public void setIs_close_display(int is_close_display) {
            this.is_close_display = is_close_display;
        }

        public void setMenuid(int menuid) {
            this.menuid = menuid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRedirect_data(NewItem redirect_data) {
            this.redirect_data = redirect_data;
        }

        public void setRedirect_type(int redirect_type) {
            this.redirect_type = redirect_type;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
