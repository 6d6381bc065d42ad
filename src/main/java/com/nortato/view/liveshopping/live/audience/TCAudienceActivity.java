/*
 * Runs the audience side of a live-shopping broadcast. It loads the live detail for the NewItem
 * passed in the intent, takes a room id and stream URL from it, and joins that room through the
 * shared MLVBLiveRoom, which plays into videoView and calls back into this activity as its
 * listener. Incoming text and custom room messages become chat rows, danmaku, hearts, join tips
 * and member-count updates. The user's own chat, danmaku and likes are echoed locally and also
 * sent as room messages. The inRoom flag pairs entering with leaving, so repeated exits from back,
 * error dialogs or onDestroy are skipped.
 */
package com.nortato.view.liveshopping.live.audience;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.CmsCloudApplication;
import com.drabetro.cloud.entities.LiveCommonEntity;
import com.drabetro.cloud.entities.LiveDetailItem;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.utils.DebugLog;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.DensityUtil;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.nortato.base.XBaseActivity;
import com.nortato.utils.ScreenUtils;
import com.nortato.utils.UserInfoManager2;
import com.nortato.utils.ToastUtils2;
import com.nortato.utils.ViewAnimationUtil;
import com.nortato.view.liveshopping.chat.ChatListAdapter;
import com.nortato.view.liveshopping.display.GoodsDialog;
import com.nortato.view.liveshopping.display.BitmapHelper;
import com.nortato.view.liveshopping.analytics.LiveEventTracker;
import com.nortato.view.liveshopping.model.IntHolder;
import com.nortato.view.liveshopping.live.common.widget.InputDialog;
import com.nortato.view.liveshopping.live.common.widget.TouchController;
import com.nortato.view.liveshopping.live.common.widget.danmaku.DanmakuManager;
import com.nortato.view.liveshopping.live.common.widget.beauty.BeautyHelper;
import com.nortato.view.liveshopping.live.common.widget.like.HeartView;
import com.nortato.view.liveshopping.live.entity.TCChatEntity;
import com.nortato.view.liveshopping.live.entity.TCSimpleUserInfo;
import com.nortato.view.liveshopping.live.entity.TCUserMgr;
import com.nortato.view.liveshopping.liveroom.roomutil.entity.AnchorInfo;
import com.nortato.view.liveshopping.liveroom.roomutil.entity.AudienceInfo;
import com.nortato.view.liveshopping.liveroom.roomutil.entity.MLVBCommonDef;
import com.nortato.view.liveshopping.liveroom.roomutil.util.IMLVBLiveRoomListener;
import com.nortato.view.liveshopping.liveroom.roomutil.util.MLVBLiveRoom;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zt.player.NetworkChangeHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import de.greenrobot.event.EventBus;
import master.flame.danmaku.a.f_2;

import xunwu.jxtvcn.nortato.R;

/**
 * Module:   TCAudienceActivity
 *
 * Function: 用于直播观看的页面
 */
public class TCAudienceActivity extends XBaseActivity implements IMLVBLiveRoomListener, View.OnClickListener, InputDialog.OnSendListener {

    private static final String TAG = TCAudienceActivity.class.getSimpleName();

    private LoadingView loadingView;
    private NewItem newItem;
    private LiveDetailItem liveDetail;
    private MLVBLiveRoom liveRoom;
    private TXCloudVideoView videoView;                                           //提供视频显示画面的View控件
    private RelativeLayout controlLayer;
    private TouchController touchController;

    /**
     * Whether the player's debug log overlay is shown; toggleLog flips it.
     */
    private boolean logVisible;

    private HeartView heartView;
    private RelativeLayout goodsLayout;
    private TextView broadcastingTimeText;
    private TextView memberCountText;
    private TextView goodsCountText;
    private TextView audienceInText;
    private InputDialog inputDialog;
    private ListView msgListView;
    private ChatListAdapter chatAdapter;
    private ImageView headIcon;
    private f_2 danmakuView;
    private DanmakuManager messageManager;

    /**
     * Backing list shared with chatAdapter. addChatEntity is the only place in this class that
     * changes it, and always does so on the main thread.
     */
    private ArrayList<TCChatEntity> chatEntities = new ArrayList<>();


    private GoodsDialog goodsWindow;
    private ImageView backgroundImage;
    /**
     * Bound to the main looper, so anything posted here can touch views and chatEntities even when
     * the caller is a room callback on another thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private String anchorThumb;
    private String anchorNickname;
    /**
     * Set in dismissLoading and compared with the end time in onDestroy to get the viewing time.
     */
    private long startTime;

    /**
     * Appends one chat row on the main thread and refreshes the list. Once the list holds more
     * than 1000 rows, the oldest ones are dropped down to 900 before the new row is added. For
     * example, at 1001 rows, 101 rows are removed and the list ends at 901.
     */
    private void addChatEntity(final TCChatEntity entity) {
        mainHandler.post(() -> {
            if (chatEntities.size() > 1000) {
                while (chatEntities.size() > 900) {
                    chatEntities.remove(0);
                }
            }
            chatEntities.add(entity);
            chatAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 显示结束对话框
     */
    private void showExitDialog(String msg) {
        // Leaves the room before showing the dialog, so playback and room callbacks stop while the
        // message is on screen.
        exitLiveRoom();
        Intent intent = new Intent();
        intent.putExtra("activity_result", msg);
        // Result code 100 carries the message under "activity_result", so the starting screen can
        // learn why this one closed.
        setResult(100, intent);
        Dialog dialog = DialogUtils.getInstance(this)
                .createAlertDialogSingleButton(null, msg, null, new DialogUtils.OnAlertDialogListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog, View view) {
                    }
                });
        // The dialog cannot be dismissed by tapping outside. Only the positive button closes it,
        // and that also finishes the activity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showInputDialog() {
        WindowManager windowManager = getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams params = inputDialog.getWindow().getAttributes();
        // Stretches the input dialog to the full display width, then asks for the soft keyboard to
        // open with it.
        params.width = defaultDisplay.getWidth();
        inputDialog.getWindow().setAttributes(params);
        inputDialog.setCancelable(true);
        inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDialog.show();
    }

    private void toggleLog() {
        // Flips the overlay state and forwards it to videoView when that view exists.
        logVisible = !logVisible;
        if (videoView != null) {
            videoView.showLog(logVisible);
        }
        ImageView logView = findViewById(R.id.btn_log);
        if (logVisible) {
            if (logView != null) {
                logView.setBackgroundResource(R.drawable.icon_log_off);
            }
        } else {
            if (logView != null) {
                logView.setBackgroundResource(R.drawable.icon_log_off);
            }
        }
    }

    /**
     * Set only after a successful join. onDestroy checks it, so viewing time is tracked only for
     * viewers who actually got into the room.
     */
    private boolean joinedRoom = false;
    /**
     * Waiting "X came in" tips, oldest first. They are shown one at a time by showNextEnterTip.
     */
    private List<String> enterQueue = new ArrayList<>();
    /**
     * True while a tip animation chain is running, so onMemberJoin only queues new tips instead of
     * starting a second chain.
     */
    private boolean queueBusy = false;
    /**
     * Needs at least one queued tip. It shows the head of the queue, removes it, then slides in,
     * holds, fades out, and either starts the next tip or clears queueBusy.
     */
    private void showNextEnterTip() {
        queueBusy = true;
        // When more than 10 tips are waiting, the queue drains faster. For example, with 12
        // queued, each tip uses a 250 ms slide and fade and a 1500 ms hold. With 3 queued, it uses
        // 500 ms and 2000 ms.
        final int duration = enterQueue.size() > 10 ? 250 : 500;
        int rollOutDelay = enterQueue.size() > 10 ? 1500 : 2000;

        audienceInText.setText(enterQueue.get(0));
        enterQueue.remove(0);

        ViewAnimationUtil.slideInFromLeft(audienceInText, duration, -1.0F, () -> mainHandler.postDelayed(() -> runOnUiThread(() -> ViewAnimationUtil.fadeOut(audienceInText, duration, () -> {
            if (enterQueue.size() > 0) {
                showNextEnterTip();
            } else {
                queueBusy = false;
            }
        })), rollOutDelay));
    }

    /**
     * Joins the room once per inRoom cycle. It needs roomId and streamUrl from initLiveInfo, and
     * liveRoom and videoView from dismissLoading and initView.
     */
    private void enterLiveRoom() {
        if (inRoom) {
            return;
        }

        // The profile must be set before enterRoom so the joining user appears under the current
        // nickname and avatar.
        liveRoom.setSelfProfile(userNickname, userAvatar);
        liveRoom.setListener(this);
        liveRoom.enterRoom(roomId, videoView, streamUrl, new IMLVBLiveRoomListener.EnterRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                String msg;
                // Maps join errors to the message for the exit dialog. -6 means no play address;
                // 10010 and -2 mean the anchor has not started; everything else is a join failure.
                // 6014 and -1 also trigger requestUserSig before the dialog.
                if (errCode == -6) {
                    msg = "未找到直播播放地址";
                } else if (errCode == 6014) {
                    msg = "加入直播间失败";
                    UserInfoManager2.getInstance().requestUserSig();
                } else if (errCode == 10010 || errCode == -2) {
                    msg = "主播还未开播";
                } else {
                    if (errCode == -1) {
                        UserInfoManager2.getInstance().requestUserSig();
                    }
                    msg = "加入直播间失败";
                }
                showExitDialog(msg);
                DebugLog.error("errCode = " + errCode + "  |   errInfo = " + errInfo);
            }

            @Override
            public void onSuccess() {
                // The live detail's tips go in as the first chat row, with no sender name.
                addChatMessage(null, liveDetail.getTips());
                joinedRoom = true;
                backgroundImage.setVisibility(View.GONE);
                // Custom command 2 is what onRecvRoomCustomMsg treats as a member join, so other
                // viewers see this user's entry tip.
                liveRoom.sendRoomCustomMsg(String.valueOf(2), "", null);
            }
        });
        // Set right after the enter request rather than in onSuccess, so a second call is blocked
        // while the join is still pending. It also lets exitLiveRoom clean up after a failed join.
        inRoom = true;
    }

    /**
     * Does nothing unless a join was requested and the room exists, so back, the error dialogs and
     * onDestroy can all call it.
     */
    private void exitLiveRoom() {
        if (inRoom && liveRoom != null) {
            // Command 3 is sent while still in the room. Receivers handle it as a member exit and
            // decrement their count.
            liveRoom.sendRoomCustomMsg(String.valueOf(3), "", null);
            liveRoom.exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    DebugLog.errorWithTag(TAG, "exit room error : " + errInfo);
                }

                @Override
                public void onSuccess() {
                    TXLog.d(TAG, "exit room success ");
                }
            });
            inRoom = false;
            // Detaching the listener stops later room callbacks from reaching this activity after
            // it has left.
            liveRoom.setListener(null);
        }
    }

    private void initView() {
        RelativeLayout mRootView = (RelativeLayout) findViewById(R.id.audience_play_root);
        // The lambda reads touchController when a touch arrives, not when it is created, so
        // assigning it a few lines later is fine.
        mRootView.setOnTouchListener((View v, MotionEvent event) -> touchController.onTouchEvent(event));

        loadingView = findViewById(com.lzy.widget.R.id.loading);
        // Uses the LoadingView from the com.lzy.widget resources. requestLiveDetail drives its
        // loading, success and failed states.
        loadingView.init();

        controlLayer = findViewById(R.id.anchor_rl_controllLayer);
        touchController = new TouchController(this);
        touchController.bindLayer(controlLayer);

        videoView = findViewById(R.id.anchor_video_view);
        videoView.setLogMargin(10, 10, 45, 55);
        msgListView = findViewById(R.id.im_msg_listview);
        msgListView.setVisibility(View.VISIBLE);
        heartView = findViewById(R.id.heart_layout);
        broadcastingTimeText = findViewById(R.id.anchor_tv_broadcasting_time);
        goodsLayout = findViewById(R.id.rl_goods);
        goodsCountText = findViewById(R.id.tv_goods_count);
        audienceInText = findViewById(R.id.tv_audience_in);
        findViewById(R.id.anchor_iv_record_ball).setVisibility(View.GONE);

        if (!CmsCloudApplication.DEBUG_LOG) {
            findViewById(R.id.btn_log).setVisibility(View.GONE);
        }

        inputDialog = new InputDialog(TCAudienceActivity.this, R.style.InputDialog);
        inputDialog.setOnSendListener(this);

        headIcon = findViewById(R.id.anchor_iv_head_icon);
        memberCountText = findViewById(R.id.anchor_tv_member_counts);

        // Pads the top bars by the status bar height because dismissLoading makes the status bar
        // translucent.
        findViewById(R.id.ll_live_pusher_info).setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        findViewById(R.id.ll_back).setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);

        chatAdapter = new ChatListAdapter(this, msgListView, chatEntities);
        msgListView.setAdapter(chatAdapter);

        danmakuView = findViewById(R.id.anchor_danmaku_view);
        danmakuView.setVisibility(View.VISIBLE);
        messageManager = new DanmakuManager(this);
        messageManager.attach(danmakuView);

        backgroundImage = findViewById(R.id.audience_background);
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // 初始化美颜控制
        new BeautyHelper(liveRoom);

        // The cover picture from the intent stays behind the video until a successful join hides
        // it. onRoomDestroy shows it again.
        BitmapHelper.loadImage(this, backgroundImage, coverPic, R.drawable.bg);
    }

    /**
     * The first call, while liveDetail is still null, shows loading, fills in the room info and
     * joins. Later calls, from the goods button, only refresh the goods list and count.
     */
    private void requestLiveDetail() {
        String userId = "";
        if (liveDetail == null) {
            loadingView.startLoading();
        }

        // A share site id greater than 0 takes priority as the request's user id. Otherwise the
        // item's own site id is used. For example, a share site id of 0 falls back to getSiteid().
        if (newItem.getSharesiteid() > 0) {
            userId = "" + newItem.getSharesiteid();
        } else {
            userId = newItem.getSiteid();
        }
        CTMediaCloudRequest.getInstance().requestLiveVideoDetail(newItem.getContentid(), userId, LiveDetailItem.class, new CmsSubscriber<LiveDetailItem>(this) {
            @Override
            public void onSuccess(LiveDetailItem data) {
                if (liveDetail == null) {
                    loadingView.loadSuccess();

                    liveDetail = data;
                    initLiveInfo();
                    enterLiveRoom();
                } else {
                    liveDetail = data;
                    if (goodsWindow != null) {
                        goodsWindow.updateGoods(liveDetail.getWidgets());
                        if (liveDetail.getWidgets() != null) {
                            goodsCountText.setText("" + liveDetail.getWidgets().size());
                        }
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                // Failures only show the retry state on the first load. A failed goods refresh
                // leaves the screen as it was.
                if (liveDetail == null) {
                    DebugLog.error(message);
                    loadingView.loadFailed();
                }
            }
        });
    }

    /**
     * Reads everything the join needs from liveDetail. It assumes getStream() has at least one
     * entry.
     */
    private void initLiveInfo() {
        roomId = liveDetail.getRoomId();
        // The stream URL falls back from RTMP to FLV to M3U8, taking the first non-empty one from
        // the first stream entry.
        streamUrl = liveDetail.getStream().get(0).getRtmp();
        if (StringUtils.isEmpty(streamUrl)) {
            streamUrl = liveDetail.getStream().get(0).getFlv();
        }
        if (StringUtils.isEmpty(streamUrl)) {
            streamUrl = liveDetail.getStream().get(0).getM3u8();
        }

        if (liveDetail.getAnchor() != null) {
            anchorThumb = liveDetail.getAnchor().getThumb();
            anchorNickname = liveDetail.getAnchor().getNickname();
            roomId = liveDetail.getRoomId();

            broadcastingTimeText.setTextSize(DensityUtil.px2sp(this, getResources().getDimension(R.dimen.sp_12)));
            // The anchor's nickname is shown here, cut to 10 characters by BitmapHelper.ellipsize.
            broadcastingTimeText.setText(BitmapHelper.ellipsize(anchorNickname, 10));

            // The goods entry is shown only when there is at least one widget; its badge shows the
            // widget count.
            if (liveDetail.getWidgets() != null && liveDetail.getWidgets().size() > 0) {
                goodsLayout.setVisibility(View.VISIBLE);
                goodsCountText.setText("" + liveDetail.getWidgets().size());
            } else {
                goodsLayout.setVisibility(View.GONE);
            }

            BitmapHelper.loadCircleImage(this, headIcon, anchorThumb, R.drawable.icon_head);
        } else {
            showExitDialog("主播还未开播");
        }
    }

    /**
     * Used before sending messages or likes. When logged out, it shows a toast, opens the login
     * screen and returns false.
     */
    private boolean checkLogin() {
        if (!AccountUtils.isLogin(this)) {
            ToastUtils2.showShortText("请先登录");
            ActivityUtils.startLoginActivity(this, LoginType.LOGIN);
            return false;
        }
        return true;
    }

    private String userId = "";
    private String userNickname = "";
    private String userAvatar = "";
    private String streamUrl = "";
    private String coverPic = "";
    private String roomId = "";
    /**
     * Guards enterLiveRoom and exitLiveRoom so each runs at most once per join cycle.
     */
    private boolean inRoom = false;
    private String pendingText = "";
    /**
     * Audience count shown in memberCountText. Custom command 6 sets it outright, and onMemberExit
     * lowers it without going below zero.
     */
    private long memberCount = 0;

    /**
     * Sets up the screen. It keeps the screen on, reads the NewItem and cover from the intent and
     * the user profile from TCUserMgr, then builds views before starting the detail request.
     */
    @Override
    public void dismissLoading() {

        startTime = System.currentTimeMillis();

        EventBus.getDefault().register(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ScreenUtils.setTranslucentStatusBar(this, false);
        newItem = (NewItem) getIntent().getSerializableExtra("newItem");
        if (newItem == null) {
            finish();
            return;
        }
        userId = TCUserMgr.getInstance().getUserId();
        userNickname = TCUserMgr.getInstance().getNickname();
        userAvatar = TCUserMgr.getInstance().getAvatar();
        coverPic = getIntent().getStringExtra("cover_pic");
        // Viewers without a nickname are shown by their user id instead.
        if (TextUtils.isEmpty(userNickname)) {
            userNickname = userId;
        }
        // liveRoom must be set before initView because initView passes it to BeautyHelper.
        liveRoom = MLVBLiveRoom.sharedInstance(this);

        initView();
        requestLiveDetail();

        new NetworkChangeHelper(this, status -> {
            // Network status 3 triggers a centered toast from tips_not_wifi_play.
            if (status == 3) {
                ToastUtils2.showCenterRes(R.string.tips_not_wifi_play);
            }
        });

        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSend(String msg, boolean fromDanmu) {
        if (msg.length() == 0) {
            return;
        }
        try {
            // The limit is in UTF-8 bytes, not characters. For example, 53 Chinese characters at 3
            // bytes each is 159 bytes and passes, but 54 is 162 bytes and is rejected.
            if (msg.getBytes("utf8").length > 160) {
                Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }

        // The local echo is added before sending, so it stays in the list even if the send fails.
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("我");
        entity.setContent(msg);
        entity.setType(0);
        addChatEntity(entity);

        if (fromDanmu) {
            if (messageManager != null) {
                messageManager.addDanmaku(userAvatar, userNickname, msg);
            }
            // Command 5 is what receivers route to onDanmakuReceived, which shows the text both in
            // chat and as danmaku.
            liveRoom.sendRoomCustomMsg(String.valueOf(5), msg, new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    DebugLog.error("sendRoomDanmuMsg error: " + errInfo);
                    ToastUtils2.showShortRes(R.string.send_message_fail);
                }

                @Override
                public void onSuccess() {
                    LiveEventTracker.getInstance().trackComment(msg, newItem.getTitle());
                }
            });
        } else {
            liveRoom.sendRoomTextMsg(msg, new IMLVBLiveRoomListener.SendRoomTextMsgCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    DebugLog.error("sendRoomTextMsg error:");
                    ToastUtils2.showShortRes(R.string.send_message_fail);
                }

                @Override
                public void onSuccess() {
                    // Plain text comments are tracked only after the send succeeds.
                    LiveEventTracker.getInstance().trackComment(msg, newItem.getTitle());
                }
            });
        }
    }

    /**
     * Builds a "came in" tip from the nickname, or from the user id when the nickname is empty.
     * The tip is queued, and the animation chain starts only if none is running.
     */
    public void onMemberJoin(TCSimpleUserInfo user) {
        TCChatEntity entity = new TCChatEntity();

        String chatMsg = "   来了";

        if (StringUtils.isEmpty(user.nickname)) {
            chatMsg = user.userid + chatMsg;
        } else {
            chatMsg = user.nickname + chatMsg;
        }

        enterQueue.add(chatMsg);
        if (!queueBusy) {
            showNextEnterTip();
        }
    }

    public void onMemberExit(TCSimpleUserInfo user) {
        // Keeps the count from going negative when more exits arrive than were counted.
        if (memberCount > 0) {
            memberCount--;
        } else {
            Log.d(TAG, "接受多次退出请求，目前人数为负数");
        }
        memberCountText.setText(String.format(Locale.CHINA, "%d", memberCount));
    }

    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {
    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
        // Stops the remote view for the anchor who left.
        liveRoom.stopRemoteView(anchorInfo);
    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchorInfo) {
    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchorInfo) {
    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {
    }

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {
    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_log:
                toggleLog();
                break;
            case R.id.iv_back:
                // Leaves the room before finishing, so the exit message goes out while the room is
                // still joined.
                exitLiveRoom();
                finish();
                break;
            case R.id.rl_goods:
                if (liveDetail != null) {
                    // Refreshes the detail every time the goods panel is opened. The dialog is
                    // built once from the current widgets, and later refreshes update it through
                    // updateGoods.
                    requestLiveDetail();
                    if (goodsWindow == null) {
                        goodsWindow = new GoodsDialog(this, liveDetail.getWidgets(), newItem.getTitle());
                    }
                    goodsWindow.show();
                }
                break;
            case R.id.btn_message_input:
                if (checkLogin()) {
                    showInputDialog();
                }
                break;
            case R.id.btn_like:
                if (checkLogin()) {
                    HeartView heart = heartView;
                    if (heart != null) {
                        heart.addHeart();
                    }
                    // A like does three things: shows a local heart, increments the room's
                    // "praise" field by 1, and sends command 4, which receivers show as a like.
                    liveRoom.setCustomInfo(MLVBCommonDef.CustomFieldOp.INC, "praise", 1, null);
                    liveRoom.sendRoomCustomMsg(String.valueOf(4), "", null);
                    LiveEventTracker.getInstance().trackPraise(newItem.getTitle());
                }
                break;
        }
    }

    @Override
    public void onDebugLog(String log) {
        Log.d(TAG, log);
    }

    @Override
    protected void onDestroy() {
        // Danmaku is released and the room left before the duration is measured, so no room
        // callbacks touch released views.
        super.onDestroy();
        if (messageManager != null) {
            messageManager.release();
            messageManager = null;
        }

        exitLiveRoom();

        EventBus.getDefault().unregister(this);
        long endTime = System.currentTimeMillis();
        // Duration is in whole seconds through integer division. For example, 59,999 ms gives 59,
        // and anything under 1000 ms gives 0, which is not tracked.
        long duration = (endTime - startTime) / 1000;
        if (duration > 0 && joinedRoom) {
            LiveEventTracker.getInstance().trackPlayDuration(duration, newItem.getTitle());
        }
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        // -2301 shows a network-disconnected dialog, and -7 goes to
        // BitmapHelper.handleForceLogout. Any other player error shows a playback-failed dialog.
        // Both dialogs leave the room.
        if (errCode == -2301) {
            showExitDialog("网络异常，直播已断开");
        } else if (errCode == -7) {
            BitmapHelper.handleForceLogout(null);
        } else {
            showExitDialog("直播播放失败");
        }
    }

    /**
     * 类型为1时退出房间，否则更新用户资料后重新进入房间
     */
    public void onEventMainThread(IntHolder flag) {
        // Type 1 sends the exit command and leaves the room. Any other value reloads the profile
        // from TCUserMgr and re-enters roomId, announcing the join with command 2 on success.
        // Both branches update inRoom, but neither changes the listener, unlike exitLiveRoom and enterLiveRoom.
        int type = flag.getValue();
        switch (type) {
            case 1: {
                liveRoom.sendRoomCustomMsg(String.valueOf(3), "", null);
                liveRoom.exitRoom(
                    userId,
                    new IMLVBLiveRoomListener.ExitRoomCallback() {
                        @Override
                        public void onError(int errCode, String errInfo) {
                            DebugLog.error("exit room error : " + errInfo);
                        }
                        @Override
                        public void onSuccess() {
                        }
                    });
                inRoom = false;
                break;
            }
            default: {
                userId = TCUserMgr.getInstance().getUserId();
                userNickname = TCUserMgr.getInstance().getNickname();
                userAvatar = TCUserMgr.getInstance().getAvatar();
                coverPic = getIntent().getStringExtra("cover_pic");
                liveRoom.setSelfProfile(userNickname, userAvatar);
                liveRoom.enterRoom(
                    roomId,
                    new IMLVBLiveRoomListener.EnterRoomCallback() {
                        @Override
                        public void onError(int errCode, String errInfo) {
                            DebugLog.error("errCode = " + errCode + "  |   errInfo = " + errInfo);
                        }

                        @Override
                        public void onSuccess() {
                            liveRoom.sendRoomCustomMsg(String.valueOf(2), "", null);
                        }
                    });
                inRoom = true;
                break;
            }
        }
    }

    @Override
    public void onRecvRoomTextMsg(String roomid, String userid, String userName, String userAvatar, String msg) {
        // A plain text message becomes a chat row under the sender's nickname.
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(userid, userName, userAvatar);
        addChatMessage(userInfo, msg);
    }

    @Override
    public void onRecvRoomCustomMsg(String roomid, String userid, String userName, String userAvatar, String cmd, String message) {
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(userid, userName, userAvatar);
        int command;
        // cmd must be a decimal string. Anything else is logged and dropped, and numbers not
        // listed in the switch are ignored.
        try {
            command = Integer.parseInt(cmd);
        } catch (NumberFormatException e) {
            DebugLog.error("unknown custom msg cmd: " + cmd);
            return;
        }
        // Command meanings match what this class sends: 1 is chat text, 2 a join, 3 an exit, 4 a
        // like, 5 a danmaku, and 6 a full member count carried in message.
        switch (command) {
            case 1: {
                addChatMessage(userInfo, message);
                break;
            }
            case 4: {
                onLikeReceived(userInfo);
            }
            break;
            case 5: {
                onDanmakuReceived(userInfo, message);
            }
            break;

            case 2: {
                onMemberJoin(userInfo);
                break;
            }
            case 3: {
                onMemberExit(userInfo);
                break;
            }
            case 6: {
                try {
                    // Replaces the count outright rather than adding to it. A non-numeric value is
                    // logged and leaves the display unchanged.
                    memberCount = Integer.valueOf(message);
                } catch (NumberFormatException e) {
                    DebugLog.error("invalid member count: " + message);
                    break;
                }
                memberCountText.setText("" + memberCount);
                break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the danmaku overlay and the video view while the activity is in the background.
        if (messageManager != null) {
            messageManager.pause();
        }
        videoView.onPause();
    }

    @Override
    public void onKickoutJoinAnchor() {
        Toast.makeText(getApplicationContext(), "不好意思，您被踢出直播间", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the danmaku overlay and the video view.
        if (messageManager != null) {
            messageManager.resume();
        }
        videoView.onResume();
    }

    @Override
    public void onRoomDestroy(String roomId) {
        // Shows the end dialog and brings back the cover image behind it, since the video no
        // longer has a picture.
        showExitDialog("直播已结束");
        backgroundImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWarning(int warningCode, String errMsg, Bundle extraInfo) {
        DebugLog.error("warningCode:" + warningCode + ",warningMsg:" + errMsg);
    }

    @Override
    public void initViews() {
        // Tapping the failed loading view runs requestLiveDetail again. It still counts as a first
        // load while liveDetail is null. A screen that dismissLoading finished for a missing item
        // has no views to set up.
        if (loadingView != null) {
            loadingView.setFailedClickListener(TCAudienceActivity.this::requestLiveDetail);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audience;
    }

    @Override
    public LoadingView getLoadingView() {
        return null;
    }

    /**
     * A received danmaku goes both to the chat list and to the overlay. The overlay is skipped
     * after onDestroy has released it.
     */
    public void onDanmakuReceived(TCSimpleUserInfo userInfo, String message) {
        addChatMessage(userInfo, message);
        if (messageManager != null) {
            messageManager.addDanmaku(userInfo.avatar, userInfo.nickname, message);
        }
    }

    /**
     * Likes from others become a type 3 chat row named by nickname, or by user id when the
     * nickname is empty, plus a floating heart.
     */
    public void onLikeReceived(TCSimpleUserInfo userInfo) {
        TCChatEntity entity = new TCChatEntity();

        if (StringUtils.isEmpty(userInfo.nickname)) {
            entity.setContent(userInfo.userid + "点了个赞");
        } else {
            entity.setContent(userInfo.nickname + "点了个赞");
        }

        HeartView heart = heartView;
        if (heart != null) {
            heart.addHeart();
        }
        entity.setType(3);
        addChatEntity(entity);
    }

    /**
     * A null userInfo leaves the sender name unset. enterLiveRoom uses that for the room's tips
     * message.
     */
    public void addChatMessage(TCSimpleUserInfo userInfo, String message) {
        TCChatEntity entity = new TCChatEntity();
        if (userInfo != null) {
            entity.setSenderName(userInfo.nickname);
        }
        entity.setContent(message);
        entity.setType(0);
        addChatEntity(entity);
    }
}
