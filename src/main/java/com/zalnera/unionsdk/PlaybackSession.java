package com.zalnera.unionsdk;

import com.zalnera.sdk.base.enums.PlayType;
import com.zalnera.sdk.base.model.playinfo.BoxPlay2;
import com.zalnera.sdk.base.model.playinfo.ChannelItem;

import java.util.List;

/**
 * One play request of {@link PlaybackManager}: what was asked, and what the streaming engine answered.
 */
public class PlaybackSession {
    public long handle;
    public long serialnum;
    public String requestParam;
    public PlayType playType;
    public int playMode;
    public int cp;
    public int isNewPPYUN;
    public boolean isWebChannel;
    public int source;
    public int limitDuration;
    public String sid;
    public String cid;
    public String vt;
    public String mt;
    public String ft;
    public String ppType;
    public String ppi;
    public String vvid;
    public String protocol;
    public String url;
    public String token;
    public String bitrate;
    public String cdnip;
    public String sectionId;
    public String curp2pnetmode;
    public String Isstartedp2psdk;
    public String m3u8Softfts;
    public String playinfo;
    public BoxPlay2 boxplay;
    public ChannelItem channelItem;
    public List<ChannelItem> resolutions;
}
