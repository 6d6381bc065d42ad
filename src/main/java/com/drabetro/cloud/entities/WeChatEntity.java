/*
 * Describes one item with an icon, name, time, an int wechatid and a list of ListBean entries,
 * each holding a title, a thumb and an int contentid; every accessor simply stores or returns its
 * field.
 */
package com.drabetro.cloud.entities;

import java.util.List;

public class WeChatEntity {
    private String icon;
    private String name;
    /**
     * Kept as text; no date or time parsing happens in this class.
     */
    private String time;
    private int wechatid;
    /**
     * Null until setList runs; the getter returns the same list, so changes made through it show
     * up here.
     */
    private List<ListBean> list;

    public String getIcon() {
        return icon;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public int getWechatid() {
        return wechatid;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWechatid(int wechatid) {
        this.wechatid = wechatid;
    }

    public static class ListBean {
        private String title;
        private String thumb;
        /**
         * Defaults to 0 when never set, so 0 cannot be told apart from a missing id.
         */
        private int contentid;

        public int getContentid() {
            return contentid;
        }


        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public void setContentid(int contentid) {
            this.contentid = contentid;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
