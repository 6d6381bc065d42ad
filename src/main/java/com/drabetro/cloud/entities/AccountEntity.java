package com.drabetro.cloud.entities;

import java.io.Serializable;

public class AccountEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private int cert_state;
    private String memberid;
    private String mobile;
    private String nickname;
    private String personalintroduction;
    private String thumb;
    private String email;

    public int getCert_state() {
        return cert_state;
    }

    public void setCert_state(int cert_state) {
        this.cert_state = cert_state;
    }

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPersonalintroduction() {
        return personalintroduction;
    }

    public void setPersonalintroduction(String personalintroduction) {
        this.personalintroduction = personalintroduction;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
