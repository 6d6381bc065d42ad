/*
 * Carries the ChannelItem plus the handle, seekTime, serialNum and isppyun values that
 * unionsdk.changeFt passes on to PlaybackManager.
 */
package com.zalnera.unionsdk.bean;

import com.zalnera.sdk.base.model.playinfo.ChannelItem;

public class ChangeFtInfo {

    public long handle;
    public long seekTime;
    public long serialNum;
    public boolean isppyun;
    public ChannelItem item;

    public ChangeFtInfo(ChannelItem item) {
        this.item = item;
    }

    @Override
    public String toString() {
        // handle and isppyun are left out, and a null item prints as an empty string.
        return "ChangeFtInfo{" +
                "item=" + (item == null ? "" : item.toString()) +
                ", seekTime=" + seekTime +
                ", serialNum=" + serialNum +
                '}';
    }
}
