package com.nortato.view.liveshopping.live.common.widget.beauty;

import com.nortato.view.liveshopping.liveroom.roomutil.util.MLVBLiveRoom;

/** Beauty settings of a room's own camera; a viewer has none to set, so it only keeps the room. */
public class BeautyHelper {
    private final MLVBLiveRoom room;

    public BeautyHelper(MLVBLiveRoom room) {
        this.room = room;
    }
}
