package com.nortato.view.liveshopping.liveroom.roomutil.misc;

import com.nortato.view.liveshopping.live.entity.TCUserMgr;

/** The id and name the current viewer goes by in the rooms. */
public class NameGenerator {

    public static String getUserID() {
        return TCUserMgr.getInstance().getUserId();
    }

    public static String getUsername() {
        return TCUserMgr.getInstance().getNickname();
    }
}
