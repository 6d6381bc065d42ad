package com.nortato.utils;

import com.nortato.view.liveshopping.liveroom.roomutil.util.IMLVBLiveRoomListener;
import com.nortato.view.liveshopping.liveroom.roomutil.util.MLVBLiveRoom;

/** The member's session with the live rooms' IM. */
public class UserInfoManager2 {
    private static final UserInfoManager2 INSTANCE = new UserInfoManager2();

    public static UserInfoManager2 getInstance() {
        return INSTANCE;
    }

    /** The room refused the member's signature: the room session is dropped, the next entry signs in anew. */
    public void requestUserSig() {
        MLVBLiveRoom.sharedInstance(AppContext.getContext()).exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
