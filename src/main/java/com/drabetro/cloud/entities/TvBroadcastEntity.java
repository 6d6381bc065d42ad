package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class TvBroadcastEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<PopularProgram> category_list;
    private int categoryid;
    private List<TvBroadcastItemEntity> list;
    private List<TvBroadcastItemEntity> radio;
    private List<TvBroadcastItemEntity> stream;

    public List<PopularProgram> getCategory_list() {
        return category_list;
    }

    public void setCategory_list(List<PopularProgram> category_list) {
        this.category_list = category_list;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public List<TvBroadcastItemEntity> getList() {
        return list;
    }

    public void setList(List<TvBroadcastItemEntity> list) {
        this.list = list;
    }

    public List<TvBroadcastItemEntity> getRadio() {
        return radio;
    }

    public void setRadio(List<TvBroadcastItemEntity> radio) {
        this.radio = radio;
    }

    public List<TvBroadcastItemEntity> getStream() {
        return stream;
    }

    public void setStream(List<TvBroadcastItemEntity> stream) {
        this.stream = stream;
    }

    public static class PopularProgram implements Serializable {

        private static final long serialVersionUID = 1L;
        private int id;
        private String name;
        private String thumb;
        private String description;
        private String date_text;
        private String contentid;
        private String title;

        public String getContentid() {
            return contentid;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDate_text() {
            return date_text;
        }

        public void setDate_text(String date_text) {
            this.date_text = date_text;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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
    }
}
