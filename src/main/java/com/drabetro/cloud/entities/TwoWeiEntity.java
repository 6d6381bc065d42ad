package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class TwoWeiEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<MetaData> list;

    public List<MetaData> getList() {
        return list;
    }

    public void setList(List<MetaData> list) {
        this.list = list;
    }

    public static class MetaData implements Serializable {

        private static final long serialVersionUID = 1L;
        private String name;
        private String thumb;
        private String url;
        private String icon;
        private String wechatid;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getWechatid() {
            return wechatid;
        }

        public void setWechatid(String wechatid) {
            this.wechatid = wechatid;
        }
    }
}
