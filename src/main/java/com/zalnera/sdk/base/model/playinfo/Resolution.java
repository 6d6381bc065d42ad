/*
 * Keeps separate ChannelItem lists for each source kind, with a type code that setType stores. The
 * constants give the allowed codes, from OLD at 0 to WEBCHANNEL at 3.
 */
package com.zalnera.sdk.base.model.playinfo;

import java.util.List;

public class Resolution {

    private int type;

    public final static int OLD = 0;
    public final static int MIDDLE = 1;
    public final static int NEWPPYUN = 2;
    public final static int WEBCHANNEL = 3;

    private List<ChannelItem> oldChannelInfos;
    private List<ChannelItem> middleChannelInfos;
    private List<ChannelItem> ppyunChannelInfos;
    private List<ChannelItem> resolutions;
    
    /**
     * No method in this class assigns resolutions, so this returns null unless the field is set by
     * some other means.
     */
    public List<ChannelItem> getResolutions() {
        return resolutions;
    }

    public void setMiddleChannelInfos(List<ChannelItem> middleChannelInfos) {
        this.middleChannelInfos = middleChannelInfos;
    }

    public void setOldChannelInfos(List<ChannelItem> oldChannelInfos) {
        this.oldChannelInfos = oldChannelInfos;
    }

    public void setPpyunChannelInfos(List<ChannelItem> ppyunChannelInfos) {
        this.ppyunChannelInfos = ppyunChannelInfos;
    }

    public void setType(int type) {
        this.type = type;
    }
    
    private static void reset() {
    }
}
