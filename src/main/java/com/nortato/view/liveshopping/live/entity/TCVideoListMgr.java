package com.nortato.view.liveshopping.live.entity;

import android.content.Context;

import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the room list (live rooms and playbacks) from the server and hands it to the caller.
 */
public class TCVideoListMgr {

    public interface Listener {
        void onVideoList(int errCode, ArrayList<TCVideoInfo> list, boolean isCache);
    }

    private static final TCVideoListMgr INSTANCE = new TCVideoListMgr();

    public static TCVideoListMgr getInstance() {
        return INSTANCE;
    }

    public void fetchLiveList(Context context, Listener listener) {
        CTMediaCloudRequest.getInstance().requestLiveRoomList(TCVideoInfoList.class, new CmsSubscriber<TCVideoInfoList>(context) {
            @Override
            public void onSuccess(TCVideoInfoList data) {
                listener.onVideoList(0, data == null ? null : new ArrayList<>(data.list), false);
            }

            @Override
            public void onFailure(String message) {
                listener.onVideoList(-1, null, false);
            }
        });
    }

    public static class TCVideoInfoList {
        public List<TCVideoInfo> list = new ArrayList<>();
    }
}
