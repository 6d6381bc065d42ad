/*
 * Describes one item of a video collection, keeping ids and every count as strings.
 */
package com.drabetro.cloud.blackvideoList.entity;

import java.io.Serializable;

public class WholeVideoItemEntity implements Serializable {
    public String contentid;
    public String title;
    public String url;
    public String thumb;
    public String thumb_ratio;
    public String video_url;
    public String summary;
    public String created;
    public String taglistid;
    public String palytime;
    /**
     * A Boolean wrapper initialised to false, so it reads false rather than null until something
     * assigns it.
     */
    public Boolean isSelect=false;
    public String virtual_pv;
    public String pv;
    public String comments;
    public String published;
    public String shares;
    public String virtual_digg;
    public String digg;
    public String click_pv;
    public String siteid;
    public String appid;
    /**
     * is_whole is the only primitive int here; every other numeric value is a String.
     */
    public int is_whole;
}
