package com.nortato.view.liveshopping.liveroom.roomutil.entity;

/** The anchor of a room. */
public class AnchorInfo {
    public String userID;
    public String userName;
    public String userAvatar;
    public String accelerateURL;
}
