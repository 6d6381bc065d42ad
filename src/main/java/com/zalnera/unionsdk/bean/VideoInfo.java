/*
 * Carries one video's metadata with the viewer's own share, like and bookmark flags and the friend
 * and total counters, as a serializable bean. Every field is set and read only through its plain
 * getter and setter, with no checks, defaults or derived values.
 */
package com.zalnera.unionsdk.bean;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    /**
     * Fixed at 1L so adding fields does not break reading objects serialized earlier; changing the
     * number makes those objects fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Only identifying field, but equals and hashCode are not overridden, so two beans with the
     * same id are still different keys in sets and maps.
     */
    private String id;
    private String title; // 标题
    /**
     * Held as a double so fractional lengths survive; the code fixes no unit.
     */
    private double duration; // 时长
    private int play_count; // 观看次数
    private String web_url; // 视频地址
    private String from; // 视频来源
    private String description; // 描述
    private String author; // 作者
    /**
     * The three flags default to false when never set, so an unset flag reads the same as not
     * shared, not liked or not marked.
     */
    private boolean shared_by; // 是否分享过
    private boolean liked_by; // 是否赞过
    private boolean marked_by; // 是否添加过收藏
    /**
     * The counters default to 0, and their setters accept any int, including negatives.
     */
    private int shared_friends_count; // 分享好友数
    private int liked_friends_count; // 赞过好友数
    private int liked_count; // 赞过总用户数
    private int shared_count; // 分享总用户数
    
    /**
     * Null until setCursor_id is called; nothing in this class fills it.
     */
    private String cursor_id; // 分页拉取数据需要的游标id

    public String getAuthor() {
        return author;
    }

    public String getCursor_id() {
        return cursor_id;
    }

    public String getDescription() {
        return description;
    }

    public double getDuration() {
        return duration;
    }

    public String getFrom() {
        return from;
    }

    public String getId() {
        return id;
    }

    public int getLiked_count() {
        return liked_count;
    }

    public int getLiked_friends_count() {
        return liked_friends_count;
    }

    public int getPlay_count() {
        return play_count;
    }

    public int getShared_count() {
        return shared_count;
    }

    public int getShared_friends_count() {
        return shared_friends_count;
    }

    public String getTitle() {
        return title;
    }

    public String getWeb_url() {
        return web_url;
    }

    public boolean isLiked_by() {
        return liked_by;
    }

    public boolean isMarked_by() {
        return marked_by;
    }

    public boolean isShared_by() {
        return shared_by;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCursor_id(String cursor_id) {
        this.cursor_id = cursor_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiked_by(boolean liked_by) {
        this.liked_by = liked_by;
    }

    public void setLiked_count(int liked_count) {
        this.liked_count = liked_count;
    }

    public void setLiked_friends_count(int liked_friends_count) {
        this.liked_friends_count = liked_friends_count;
    }

    public void setMarked_by(boolean marked_by) {
        this.marked_by = marked_by;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    public void setShared_by(boolean shared_by) {
        this.shared_by = shared_by;
    }

    public void setShared_count(int shared_count) {
        this.shared_count = shared_count;
    }

    public void setShared_friends_count(int shared_friends_count) {
        this.shared_friends_count = shared_friends_count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

}
