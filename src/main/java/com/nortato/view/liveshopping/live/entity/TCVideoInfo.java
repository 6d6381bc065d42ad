package com.nortato.view.liveshopping.live.entity;

/**
 * One live room or recorded playback of the room list, as the room service lists it.
 */
public class TCVideoInfo {
    public boolean livePlay;
    public String playUrl;
    public String hlsPlayUrl;
    public String userId;
    public String nickname;
    public String avatar;
    public int likeCount;
    public int viewerCount;
    public String groupId;
    public String fileId;
    public String frontCover;
    public String createTime;
    public String title;
    public String location;
}
