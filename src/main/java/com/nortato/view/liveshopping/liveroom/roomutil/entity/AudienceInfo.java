package com.nortato.view.liveshopping.liveroom.roomutil.entity;

/** A viewer in a room. */
public class AudienceInfo {
    public String userID;
    public String userInfo;
}
