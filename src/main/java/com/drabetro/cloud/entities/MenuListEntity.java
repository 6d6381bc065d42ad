package com.drabetro.cloud.entities;

import java.io.Serializable;

public class MenuListEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private NewsItemEntity list;
    private SlideNewsEntity slide;

    public NewsItemEntity getList() {
        return list;
    }

    public void setList(NewsItemEntity list) {
        this.list = list;
    }

    public SlideNewsEntity getSlide() {
        return slide;
    }

    public void setSlide(SlideNewsEntity slide) {
        this.slide = slide;
    }
}
