package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class NewsDetailEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String account_name;
    public int appId;
    private int comments;
    private String content;
    private String content_url;
    private String contentid;
    private int digg;
    private String formatPublished;
    private int praise;
    private String published;
    private String published_str;
    private int pv;
    private String resource_url;
    private SerialInfo serial_info;
    private String share_image;
    private String share_url;
    private String sharesiteId;
    private String stat_url;
    private String summary;
    private String thumb;
    private String title;
    private int topicid;
    private String url;
    private String video;
    private String widget_url;
    private boolean comment_on;
    private boolean showFontView;

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public int getDigg() {
        return digg;
    }

    public void setDigg(int digg) {
        this.digg = digg;
    }

    public String getFormatPublished() {
        return formatPublished;
    }

    public void setFormatPublished(String formatPublished) {
        this.formatPublished = formatPublished;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public String getPublished_str() {
        return published_str;
    }

    public void setPublished_str(String published_str) {
        this.published_str = published_str;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public String getResource_url() {
        return resource_url;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }

    public SerialInfo getSerial_info() {
        return serial_info;
    }

    public void setSerial_info(SerialInfo serial_info) {
        this.serial_info = serial_info;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getSharesiteId() {
        return sharesiteId;
    }

    public void setSharesiteId(String sharesiteId) {
        this.sharesiteId = sharesiteId;
    }

    public String getStat_url() {
        return stat_url;
    }

    public void setStat_url(String stat_url) {
        this.stat_url = stat_url;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTopicid() {
        return topicid;
    }

    public void setTopicid(int topicid) {
        this.topicid = topicid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getWidget_url() {
        return widget_url;
    }

    public void setWidget_url(String widget_url) {
        this.widget_url = widget_url;
    }

    public boolean isComment_on() {
        return comment_on;
    }

    public void setComment_on(boolean comment_on) {
        this.comment_on = comment_on;
    }

    public boolean isShowFontView() {
        return showFontView;
    }

    public void setShowFontView(boolean showFontView) {
        this.showFontView = showFontView;
    }

    public static class SerialInfo implements Serializable {

        private static final long serialVersionUID = 1L;
        private String categoryid;
        private String name;
        private List<NewsDetailEntity> list;
        private Map<String, String> year_list;

        public Map<String, String> getYear_list() {
            return year_list;
        }

        public void setYear_list(Map<String, String> year_list) {
            this.year_list = year_list;
        }

        public String getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(String categoryid) {
            this.categoryid = categoryid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<NewsDetailEntity> getList() {
            return list;
        }

        public void setList(List<NewsDetailEntity> list) {
            this.list = list;
        }
    }
}
