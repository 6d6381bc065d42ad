package com.nortato.view.liveshopping.live.anchor;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.nortato.view.liveshopping.liveroom.roomutil.entity.AnchorInfo;
import com.nortato.view.liveshopping.liveroom.roomutil.entity.AudienceInfo;
import com.nortato.view.liveshopping.liveroom.roomutil.util.IMLVBLiveRoomListener;
import com.nortato.view.liveshopping.liveroom.roomutil.util.MLVBLiveRoom;

import xunwu.jxtvcn.nortato.R;

/**
 * The anchor's camera screen: opens the anchor's room (its id is the anchor's user id) from the camera
 * view, counts the audience that joins (custom command 2) and leaves (3) and the likes (4), shows the
 * room's chat (text, and commands 1 and 5), and on stop leaves the room and shows the summary dialog.
 */
public class TCCameraAnchorActivity extends Activity implements IMLVBLiveRoomListener {

    private MLVBLiveRoom liveRoom;
    private TextView chatText;
    private TextView memberText;
    private TextView heartText;
    private long startTime;
    private int memberCount;
    private int totalMemberCount;
    private int heartCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_anchor);
        ((TextView) findViewById(R.id.anchor_title)).setText(getIntent().getStringExtra("room_title"));
        chatText = (TextView) findViewById(R.id.anchor_chat);
        memberText = (TextView) findViewById(R.id.anchor_members);
        heartText = (TextView) findViewById(R.id.anchor_hearts);
        findViewById(R.id.anchor_btn_stop).setOnClickListener(v -> stopPublish());
        liveRoom = MLVBLiveRoom.sharedInstance(this);
        liveRoom.setSelfProfile(getIntent().getStringExtra("user_nick"), getIntent().getStringExtra("user_headpic"));
        liveRoom.setListener(this);
        liveRoom.enterRoom(getIntent().getStringExtra("user_id"), new EnterRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                chatText.setText(errInfo);
            }

            @Override
            public void onSuccess() {
                startTime = SystemClock.elapsedRealtime();
            }
        });
    }

    private void stopPublish() {
        liveRoom.setListener(null);
        liveRoom.exitRoom(null, new ExitRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
            }

            @Override
            public void onSuccess() {
            }
        });
        Bundle args = new Bundle();
        args.putString("time", DateUtils.formatElapsedTime(startTime == 0 ? 0 : (SystemClock.elapsedRealtime() - startTime) / 1000));
        args.putString("heartCount", String.valueOf(heartCount));
        args.putString("totalMemberCount", String.valueOf(totalMemberCount));
        FinishDetailDialogFragment dialog = new FinishDetailDialogFragment();
        dialog.setArguments(args);
        dialog.show(getFragmentManager(), "finish_detail");
    }

    @Override
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {
        chatText.append(userName + ": " + message + "\n");
    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message) {
        switch (cmd) {
            case "1":
            case "5":
                onRecvRoomTextMsg(roomID, userID, userName, userAvatar, message);
                break;
            case "2":
                memberCount++;
                totalMemberCount++;
                memberText.setText(String.valueOf(memberCount));
                break;
            case "3":
                memberCount = Math.max(memberCount - 1, 0);
                memberText.setText(String.valueOf(memberCount));
                break;
            case "4":
                heartCount++;
                heartText.setText(String.valueOf(heartCount));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        liveRoom.setListener(null);
        super.onDestroy();
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
    }

    @Override
    public void onDebugLog(String log) {
    }

    @Override
    public void onRoomDestroy(String roomID) {
    }

    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {
    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
    }

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {
    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {
    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {
    }

    @Override
    public void onKickoutJoinAnchor() {
    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchorInfo) {
    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchorInfo) {
    }
}
