package com.nortato.view.liveshopping.live.entity;

/** The sender of a room message. */
public class TCSimpleUserInfo {
    public String userid;
    public String nickname;
    public String avatar;

    public TCSimpleUserInfo(String userid, String nickname, String avatar) {
        this.userid = userid;
        this.nickname = nickname;
        this.avatar = avatar;
    }
}
