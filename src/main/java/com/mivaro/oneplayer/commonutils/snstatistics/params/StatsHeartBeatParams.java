/*
 * Adds heartbeat report fields on top of the online-play fields: event name, play speed, a play
 * flag, the previous vvid with its sequence id, and an extra key/value map. resetData clears these
 * after the inherited reset, restoring speed "1", play true and sequence 0.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.params;

import java.util.Map;

public class StatsHeartBeatParams extends StatsPlayOnlineParams {
    //1位事件上报接口  2位心跳上报接口  3位故障上报接口(预留)
    private long heartbeat;
    private String actionevent;
    private String playspeed;
    private boolean play = true;
    private String lastvvid;
    private int playseqid = 0;
    private Map<String, String> hbExtMap;

    public String getActionevent() {
        return actionevent;
    }

    public Map<String, String> getHbExtMap() {
        return hbExtMap;
    }

    public long getHeartbeat() {
        return heartbeat;
    }

    public String getLastvvid() {
        return lastvvid;
    }

    public int getPlayseqid() {
        return playseqid;
    }

    public String getPlayspeed() {
        return playspeed;
    }

    public boolean isPlay() {
        return play;
    }

    @Override
    protected void resetData() {
        super.resetData();
        heartbeat = 0;
        actionevent = "";
        playspeed = "1";
        play = true;
        // The map reference is dropped, not emptied. lastvvid is not cleared here and keeps its
        // value across a reset.
        hbExtMap = null;
        playseqid = 0;
    }

    public void setActionevent(String actionevent) {
        this.actionevent = actionevent;
    }

    public void setHbExtMap(Map<String, String> extMap) {
        this.hbExtMap = extMap;
    }

    public void setHeartbeat(long heartbeat) {
        this.heartbeat = heartbeat;
    }

    public void setLastvvid(String lastvvid) {
        // Setting a previous vvid also forces playseqid to 1, so a setPlayseqid call meant to
        // stick must come after this one.
        this.lastvvid = lastvvid;
        this.playseqid = 1;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public void setPlayseqid(int playseqid) {
        this.playseqid = playseqid;
    }

    public void setPlayspeed(String playspeed) {
        this.playspeed = playspeed;
    }
}
