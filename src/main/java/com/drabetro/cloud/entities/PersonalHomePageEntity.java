/*
 * Serializable profile record with four int counters, profile strings, an int id and a boolean
 * is_attention, all filled through setters. Nothing is validated or derived: a counter can be set
 * negative, and birthday, region and gender stay free text.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class PersonalHomePageEntity implements Serializable {

    /**
     * The counters start at 0, so a fresh object cannot be told apart from one explicitly set to
     * all zeros.
     */
    private int attention_num;
    private int fans_num;
    private int comment_num;
    private int read_num;
    private String version;
    private String thumb;
    /**
     * An int here, while member ids in PersonalHomeListEntity are Strings, so matching them needs
     * a conversion, e.g. id 42 against "42".
     */
    private int id;
    private String nickname;
    private String region;
    /**
     * A String with no date parsing; when unset it is null, not an empty string.
     */
    private String birthday;
    private String personalintroduction;
    private String gender;
    /**
     * The accessors isIs_attention() and setIs_attention() give the JavaBeans property name
     * is_attention. It starts false.
     */
    private boolean is_attention;

    public int getAttention_num() {
        return attention_num;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getComment_num() {
        return comment_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public String getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPersonalintroduction() {
        return personalintroduction;
    }

    public int getRead_num() {
        return read_num;
    }

    public String getRegion() {
        return region;
    }

    public String getThumb() {
        return thumb;
    }

    public String getVersion() {
        return version;
    }

    public boolean isIs_attention() {
        return is_attention;
    }

    public void setAttention_num(int attention_num) {
        this.attention_num = attention_num;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_attention(boolean is_attention) {
        this.is_attention = is_attention;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPersonalintroduction(String personalintroduction) {
        this.personalintroduction = personalintroduction;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
