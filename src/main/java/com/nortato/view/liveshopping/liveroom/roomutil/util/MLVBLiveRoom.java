package com.nortato.view.liveshopping.liveroom.roomutil.util;

import android.content.Context;

import com.nortato.view.liveshopping.live.entity.TCUserMgr;
import com.nortato.view.liveshopping.liveroom.roomutil.entity.AnchorInfo;
import com.nortato.view.liveshopping.liveroom.roomutil.entity.MLVBCommonDef;
import com.tencent.imsdk.TIMGroupRoom;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

/**
 * The viewer's side of a live room: plays the room's stream into a view, joins the room's IM group and
 * passes its text and custom messages to the listener, sends the viewer's own messages to the group, and
 * keeps the room's custom fields (e.g. its praise count).
 */
public class MLVBLiveRoom implements TIMGroupRoom.Listener {

    private static MLVBLiveRoom instance;
    private static final Map<String, Map<String, Integer>> customInfo = new HashMap<>();

    private final TXLivePlayer player = new TXLivePlayer();
    private IMLVBLiveRoomListener listener;
    private String roomId;
    private String selfName;
    private String selfAvatar;

    public static synchronized MLVBLiveRoom sharedInstance(Context context) {
        if (instance == null) {
            instance = new MLVBLiveRoom();
        }
        return instance;
    }

    public void setSelfProfile(String userName, String userAvatar) {
        selfName = userName;
        selfAvatar = userAvatar;
    }

    public void setListener(IMLVBLiveRoomListener listener) {
        this.listener = listener;
    }

    /** Plays url into view and joins the room; -6 when there is no play address. */
    public void enterRoom(String roomID, TXCloudVideoView view, String url, IMLVBLiveRoomListener.EnterRoomCallback callback) {
        player.setPlayerView(view);
        if (player.startPlay(url, 0) != 0) {
            callback.onError(-6, "no play url");
            return;
        }
        enterRoom(roomID, callback);
    }

    /** Joins the room's IM group only. */
    public void enterRoom(String roomID, IMLVBLiveRoomListener.EnterRoomCallback callback) {
        if (roomID == null || roomID.isEmpty()) {
            callback.onError(-2, "no room");
            return;
        }
        if (roomId != null) {
            TIMGroupRoom.quit(roomId, this);
        }
        roomId = roomID;
        TIMGroupRoom.join(roomID, this);
        callback.onSuccess();
    }

    public void exitRoom(IMLVBLiveRoomListener.ExitRoomCallback callback) {
        player.stopPlay(true);
        exitRoom(TCUserMgr.getInstance().getUserId(), callback);
    }

    public void exitRoom(String userId, IMLVBLiveRoomListener.ExitRoomCallback callback) {
        if (roomId == null) {
            callback.onError(-1, "not in a room");
            return;
        }
        TIMGroupRoom.quit(roomId, this);
        roomId = null;
        callback.onSuccess();
    }

    public void stopRemoteView(AnchorInfo anchorInfo) {
        player.stopPlay(true);
    }

    public void sendRoomTextMsg(String message, IMLVBLiveRoomListener.SendRoomTextMsgCallback callback) {
        boolean sent = TIMGroupRoom.send(roomId, this, TCUserMgr.getInstance().getUserId(), selfName, selfAvatar, null, message);
        if (callback != null) {
            if (sent) {
                callback.onSuccess();
            } else {
                callback.onError(-1, "not in a room");
            }
        }
    }

    public void sendRoomCustomMsg(String cmd, String message, IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback) {
        boolean sent = TIMGroupRoom.send(roomId, this, TCUserMgr.getInstance().getUserId(), selfName, selfAvatar, cmd, message);
        if (callback != null) {
            if (sent) {
                callback.onSuccess();
            } else {
                callback.onError(-1, "not in a room");
            }
        }
    }

    public void setCustomInfo(MLVBCommonDef.CustomFieldOp op, String key, Object value, IMLVBLiveRoomListener.SetCustomInfoCallback callback) {
        if (roomId == null) {
            if (callback != null) {
                callback.onError(-1, "not in a room");
            }
            return;
        }
        synchronized (customInfo) {
            Map<String, Integer> fields = customInfo.get(roomId);
            if (fields == null) {
                fields = new HashMap<>();
                customInfo.put(roomId, fields);
            }
            int old = fields.containsKey(key) ? fields.get(key) : 0;
            int intValue = (Integer) value;
            fields.put(key, op == MLVBCommonDef.CustomFieldOp.SET ? intValue : op == MLVBCommonDef.CustomFieldOp.INC ? old + intValue : old - intValue);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onMessage(String groupId, String userId, String userName, String userAvatar, String cmd, String message) {
        IMLVBLiveRoomListener roomListener = listener;
        if (roomListener == null || !groupId.equals(roomId)) {
            return;
        }
        if (cmd == null) {
            roomListener.onRecvRoomTextMsg(groupId, userId, userName, userAvatar, message);
        } else {
            roomListener.onRecvRoomCustomMsg(groupId, userId, userName, userAvatar, cmd, message);
        }
    }
}
