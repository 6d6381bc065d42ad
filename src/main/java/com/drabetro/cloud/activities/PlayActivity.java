/*
 * Plays one video title: it reads content, menu and site ids from the launching intent, requests
 * the title's details, then picks a play id for the chosen episode and hands it to the player
 * bridge. Player and ad callbacks arrive through playingCallback and adStatusCallback and are
 * mostly turned into message codes on the main-thread handler, which updates the buffering, ad,
 * control and seek-bar views. Episode changes come from EventBus PlayEntity events, the next
 * button and auto-advance on completion, and each of them goes through playEpisode. playEpisode
 * also appends a watch-history entry, which is saved on a short-lived worker thread. Collect
 * state, sharing, comment screens and the portrait/full-screen layout switch all read the same
 * movieDetails, newItem and screen-size fields.
 */
package com.drabetro.cloud.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.common.CollectionApi;
import app.common.HistoryCache;
import com.nortato.utils.DensityUtils;

import com.bumptech.glide.Glide;
import com.drabetro.cloud.adapters.LazyFragmentPagerAdapter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.Collection;
import com.drabetro.cloud.entities.CommentListEntity;
import com.drabetro.cloud.entities.HistoryEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.PPTVDetailsEntity;
import com.drabetro.cloud.entities.PlayEntity;
import com.drabetro.cloud.entities.PlayNextEntity;
import com.drabetro.cloud.entities.TvEntity;
import com.drabetro.cloud.entities.comment.CommentException;
import com.drabetro.cloud.entities.comment.CommentRequestListener;
import com.drabetro.cloud.entities.comment.SubmitResp;
import com.drabetro.cloud.fragments.CommentFragment;
import com.drabetro.cloud.fragments.HeaderViewPagerFragment;
import com.drabetro.cloud.fragments.VideoFragment;
import com.drabetro.cloud.utils.DebugLog;
import com.drabetro.cloud.views.FiveNewsDetailBottomView;
import com.drabetro.cloud.views.PPTVVideoView;
import com.drabetro.cloud.views.ShareDialog;
import com.drabetro.cloud.widget.SlidingTabLayout.SlidingTabLayout;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsBackgroundSubscriber;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.util.NetworkUtil;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.cmstopcloud.librarys.utils.LocationUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.nortato.utils.NetworkUtils2;
import com.nortato.utils.ScreenUtils;
import com.nortato.utils.ToastUtils2;
import com.zalnera.sdk.pplibrary.mobile.callback.SampleIAdStatusCallback;
import com.zalnera.sdk.pplibrary.mobile.callback.SampleIAppInfoProvider;
import com.zalnera.sdk.pplibrary.mobile.init.PlayerSDKHelper;
import com.zalnera.sdk.pplibrary.mobile.player.PlayerBridge;
import com.zalnera.sdk.pplibrary.mobile.player.PlayerInitialize;
import com.mivaro.oneplayer.commonutils.control.model.ErrMsg;
import com.mivaro.oneplayer.control.bridge.AbsPlayingCallback;
import com.mivaro.oneplayer.control.bridge.IAdStatusCallback;
import com.mivaro.oneplayer.control.bridge.PlayerParam;
import com.mivaro.oneplayer.control.bridge.adModel.AdClickMsg;
import com.mivaro.oneplayer.control.bridge.adModel.AdCountDownMsg;
import com.mivaro.oneplayer.control.bridge.model.PlayCallBackInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import xunwu.jxtvcn.nortato.R;

/**
 * Besides hosting playback, the activity is a CommentRequestListener for SubmitResp, so comment
 * submission results reported to it end in a short toast through onRequestSucceeded or
 * onRequestFailed.
 */
public class    PlayActivity extends BaseFragmentActivity implements CommentRequestListener<SubmitResp> {
    /**
     * ppid handed to playVod; playEpisode sets it from the current episode's detail entry or from
     * the title itself, and onNewIntent can set it from an ACTION_VIEW data URI.
     */
    private String playId;
    private ShareDialog shareDialog;
    /**
     * Collection payload: playEpisode fills title, thumb, ids, category and date, and
     * collectNewItem sends it when the user collects the title.
     */
    private NewItem newItem;
    /**
     * Pages of the view pager; the video page is always first, and the comment page is added only
     * when system comments are open, so the size is 1 or 2.
     */
    public List<HeaderViewPagerFragment> fragments;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private VideoFragment videoFragment;
    private LinearLayout scrollableLayout;
    private CommentFragment commentFragment;
    private int menuId;
    /**
     * Display size read once in initData while the activity is portrait; full-screen swaps the two
     * values to size the player frame for landscape.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Intent extra "contentid", 0 when absent; it keys the detail request, the collect calls, the
     * comment screens and every history entry.
     */
    private int contentId;
    private String category;
    private TextView commentDescText;
    private RelativeLayout commentLayout;
    private RelativeLayout bottomButtonLayout;
    private int shareSiteId;
    private TextView collectText;
    private TextView commentText;
    // 广告
    private ImageView adImage;
    private ImageView adCloseButton;
    private TextView adCountText;
    /**
     * Empty when the "isChaiSang" extra is missing; only the exact value "isChaiSang" switches the
     * detail-request overload and forces a fixed menu id in playEpisode.
     */
    private String chaiSangFlag = "";
    /**
     * Message codes for the main-thread handler; callbacks remove any pending message with the
     * same code before sending, so only the latest update of each kind waits in the queue.
     */
    private static final int AD_COUNT = 1000;
    private static final int AD_COUNT_END = 1001;
    private static final int PLAY_READY = 1002;
    private static final int PLAY_PAUSE = 1003;
    private static final int PLAY_BUFFER = 1004;
    private static final int START_BUFFER = 1005;
    private static final int END_BUFFER = 1006;
    private static final int AD_COUNT_TEXT = 2000;
    private static final int REPLAY = 3000;
    private static final int PLAY_NEXT = 10000;


    private PlayerBridge player;
    private PlayerParam playerParam;
    private View controlView = null; // 主控件

    private FrameLayout playerFrame = null;
    private boolean collected;

    private ImageView playButtonImage = null;
    private ImageView backImage = null;
    private ImageView screenButton = null;
    private TextView currentTimeText = null;
    private TextView durationText = null;
    private SeekBar seekBar = null;
    private View bufferingView = null;
    private PPTVVideoView videoView = null;
    /**
     * Last status reported by onStatusChanged, -1 until the first report; kept so a change from
     * status 12 to 2000 can be recognised and turned into a replay.
     */
    private int playerStatus = -1;
    private AudioManager audioManager = null;
    boolean fullScreen = false;
    /**
     * Set by onNewIntent; the next playEpisode call stops the player first and then clears it.
     */
    private boolean needReplay = false;
    /**
     * Intent extra "seektime" saved by onNewIntent, 0 when absent.
     */
    private int seekTime = 0;
    /**
     * Tracks whether controlView is shown; the video click toggles it and PLAY_READY forces it
     * back to true.
     */
    private boolean controlsVisible = true;

    /**
     * Holds at most one entity: every successful detail response clears it and adds the new one,
     * and playEpisode, hasNextEpisode and the share dialog read index 0.
     */
    private List<PPTVDetailsEntity> movieDetails = new ArrayList<PPTVDetailsEntity>();
    /**
     * Created once by startProgressTimer and unsubscribed in onDestroy; the null check there keeps
     * later episodes from starting a second timer.
     */
    private Subscription progressSubscription;

    private View adView;
    //广告父view
    private ViewGroup midAdParent;   //底部暂停态广告（图片）父view
    private ViewGroup pauseAdParent;  //广告父view

    private int month;
    private int day;

    /**
     * Stays 0 here, so each ShareDialog is built with a second argument of 2.
     */
    private int popupType=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_movie;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Created before any details load so collectOrUncollect never sees null; playEpisode fills
        // it in later.
        newItem = new NewItem();
        chaiSangFlag=getIntent().getStringExtra("isChaiSang");
        // A missing extra becomes an empty string so later equals and length checks never meet
        // null.
        if(chaiSangFlag ==null){
            chaiSangFlag="";
        }

        category = getIntent().getStringExtra("category");
        if(category == null){
            category = "";
        }
        // Missing int extras default to 0.
        contentId=getIntent().getIntExtra("contentid",0);
        menuId=getIntent().getIntExtra("menuid",0);
        shareSiteId=getIntent().getIntExtra("share_menu_site_id",0);

        // Captured once; setPortraitLayout and toggleFullScreen compute every player size from
        // these two values.
        screenWidth=getWindowManager().getDefaultDisplay().getWidth();
        screenHeight=getWindowManager().getDefaultDisplay().getHeight();

        // Old EventBus API that subscribes the method named getTVEpisode to PlayEntity events;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this, "getTVEpisode", PlayEntity.class);

        // Both calls start asynchronous work: the collect status comes back through a subscriber,
        // and the history list is read on its own thread.
        loadCollectStatus();
        loadHistory();
        DebugLog.debugWithTag("PlayActivity","initData: category="+category+"content_id="+contentId+"menu_id="+menuId+"isChaiSang="+chaiSangFlag);
    }
    @Override
    protected void initView() {
        bottomButtonLayout = (RelativeLayout) findViewById(R.id.rlBottomButton);
        commentDescText = (TextView) findViewById(R.id.tvCommentDesc1);
        commentDescText.setText(R.string.comment_i_say);
        shareDialog=new ShareDialog(this,popupType == 2 ? -8 : 2);

        //播放控制 初始化
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);


        adView = findViewById(R.id.player_ad_view);
        adCountText= (TextView) findViewById(R.id.player_ad_count_and_skip);
        adCountText.setVisibility(View.GONE);
        adImage = (ImageView) findViewById(R.id.player_ad);
        adCloseButton= (ImageView) findViewById(R.id.player_ad_close);

        // The activity itself is the click listener for these views, and onClick dispatches on the
        // view id.
        adView.setOnClickListener(this);
        adImage.setOnClickListener(this);
        adCountText.setOnClickListener(this);
        commentLayout= (RelativeLayout) findViewById(R.id.rlComment1);
        shareText = (TextView) findViewById(R.id.tvShare1);
        collectText= (TextView) findViewById(R.id.tvCollect1);
        collectText.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        shareText.setOnClickListener(this);
        commentText = (TextView) findViewById(R.id.tvComment1);
        commentText.setOnClickListener(this);

        // setCompoundDrawables draws with the bounds already set on the drawable, so each icon is
        // given the same 23x22 dp bounds before it is attached.
        Drawable drawable = getResources().getDrawable(R.drawable.share_gray);
        drawable.setBounds(0, 0, DensityUtils.dp2px(this,23), DensityUtils.dp2px(this,22));
        shareText.setCompoundDrawables(null, drawable, null,null);

        Drawable drawable1 = getResources().getDrawable(R.drawable.collection_pptv);
        drawable1.setBounds(0, 0, DensityUtils.dp2px(this,23), DensityUtils.dp2px(this,22));
        collectText.setCompoundDrawables(null, drawable1, null,null);


        Drawable drawable2 = getResources().getDrawable(R.drawable.comment_pptv);
        drawable2.setBounds(0, 0, DensityUtils.dp2px(this,23), DensityUtils.dp2px(this,22));
        commentText.setCompoundDrawables(null, drawable2, null,null);

        scrollableLayout = (LinearLayout) findViewById(R.id.scrollableLayout2);
        // 初始化Fragment
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Builds the pager and tabs before the player so the video page exists when details
        // arrive.
        initFragments();

        playerFrame = (FrameLayout) findViewById(R.id.flPlay);
        controlView = findViewById(R.id.main_controller);
        // Controls stay hidden until the player reports that the picture is showing, at which
        // point PLAY_READY makes them visible.
        controlView.setVisibility(View.GONE);
        playButtonImage = (ImageView) findViewById(R.id.ctrl_play);
        backImage= (ImageView) findViewById(R.id.ivBack);
        screenButton=(ImageView)findView(R.id.btnScreen);
        currentTimeText = (TextView) findViewById(R.id.current_time);
        durationText = (TextView) findViewById(R.id.duration_time);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        bufferingView = findViewById(R.id.buffering_progress);
        // A 0 to 100 scale lets the seek bar treat progress and the secondary buffering progress
        // as percentages.
        seekBar.setMax(100);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                dragTime = (100 - i) * 1800L / 100L;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int seekRate = seekBar.getProgress();
                // Maps the percent position back onto the duration: a 120000 duration at progress
                // 25 gives 120000 * 25 / 100 = 30000, in the same units getDuration returns.
                int durationTime = player.getDuration();

                int seekTime = durationTime * seekRate / 100;
                player.vodSeek(seekTime);
            }
        });

        //点击视频区域切换控制栏显示
        videoView = (PPTVVideoView) findViewById(R.id.video_view);
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips between showing and hiding the controls; system bars follow the
                // controls only when there is no network and the player is not full screen.
                if (controlsVisible) {
                    controlView.setVisibility(View.INVISIBLE);
                    controlsVisible = false;
                    if(!NetworkUtils2.isNetworkConnected(PlayActivity.this)){
                        if(!fullScreen){
                            ScreenUtils.hideSystemBar(PlayActivity.this);
                        }
                    }
                } else {
                    controlView.setVisibility(View.VISIBLE);
                    controlsVisible = true;
                    if(!NetworkUtils2.isNetworkConnected(PlayActivity.this)){
                        if(!fullScreen){
                            ScreenUtils.showSystemBar(PlayActivity.this);
                        }
                    }
                }
            }
        });
        // Starts in portrait sizing, which needs screenWidth from initData and the views found
        // above.
        setPortraitLayout();

        // Warns with a toast when the current connection is not Wi-Fi; playback still goes ahead.
        if (!NetworkUtil.isWifi(this)) {
            ToastUtils2.makeToast(com.zt.player.R.string.tips_not_wifi, PlayActivity.this).show();
        }
        // Runs last because the player is attached to the container taken from videoView.
        initPlayer();
    }
    /**
     * Builds the PlayerParam with the playing and ad callbacks, app info for ads, and the
     * containers for mid and pause ads, then creates the player bridge inside the video view's
     * player container.
     */
    private void initPlayer(){
        // 广告
        midAdParent = (ViewGroup) findViewById(R.id.player_pause_ad_view);
        pauseAdParent = (ViewGroup) findViewById(R.id.player_mid_ad_view);
        // The player's surface is placed inside this container, so videoView must be found before
        // this call.
        ViewGroup superContainer = (ViewGroup) videoView.getPlayerView();//获取videoview对象
        PlayerParam.Builder paramBuilder = PlayerSDKHelper.getPlayerParamBuilder();
        //注意VOD/LIVE设置
        paramBuilder.playerType(2);
        paramBuilder.viewType(1);
        paramBuilder.codec(1);

        paramBuilder.playingCallback(playingCallback);
        paramBuilder.preAd(adStatusCallback);

        // Reports every ad kind as enabled, supplies this activity as context and returns the two
        // ad containers found above.
        paramBuilder.outerInfoProvider(new SampleIAppInfoProvider(){
            @Override
            public boolean endAdEnable() {
                return true;
            }

            @Override
            public boolean midAdEnable() {
                return true;
            }

            @Override
            public boolean pauseAdEnable() {
                return true;
            }

            @Override
            public boolean preAdEnable() {
                return true;
            }

            @Override
            public Context getContext() {
                return PlayActivity.this;
            }

            @Override
            public ViewGroup getMidAdParent() {
                return pauseAdParent;
            }

            @Override
            public ViewGroup getPauseAdParent() {
                return midAdParent;
            }

        });

        paramBuilder.preAd(new SampleIAdStatusCallback(){
            @Override
            public void onAdPlayerPrepared() {
                super.onAdPlayerPrepared();
            }

            @Override
            public void onCountDown(AdCountDownMsg msg) {
                super.onCountDown(msg);
                DebugLog.info("PlayActivity", "onCountDown: "+msg.getLeftTime());
            }
        });

        paramBuilder.endAd(new SampleIAdStatusCallback(){
            @Override
            public void onAdPlayerPrepared() {
                super.onAdPlayerPrepared();
            }
        });

        playerParam = paramBuilder.build();

        // Builds the params, creates the player bridge inside the container, then switches ads off
        // for it.
        player = PlayerInitialize.initialize(superContainer, playerParam);
        player.setAdEnable(false);// 广告关闭

    }

    @Override
    protected void afterViewInit() {
        // Details are requested once the views exist, because the success path plays at once and
        // touches the player and layout.
        requestMovieDetails();
    }

    private ArrayList<HistoryEntity> historyList = new ArrayList<HistoryEntity>();

    //切换剧集
    public void getTVEpisode(PlayEntity playEntity){
        if(episodeIndex==playEntity.getPosition()){
            return;
        }else {
            episodeIndex=playEntity.getPosition();
            player.stop();
            playEpisode(episodeIndex);
        }
    }

    /**
     * -100 before details load, so no real position matches it; each successful detail response
     * resets it to 0, and auto-advance increments it.
     */
    private int episodeIndex = -100;


    /**
     * Fills the page list, where the comment page depends on isOpenSysComment, then attaches the
     * lazy adapter and tab strip and selects the video page.
     */
    private void initFragments() {
        fragments = new ArrayList<HeaderViewPagerFragment>();
        videoFragment = VideoFragment.newInstance();
        commentFragment = CommentFragment.newInstance();
        fragments.add(videoFragment);
        if (ActivityUtils.isOpenSysComment(this)) {
            fragments.add(commentFragment);
        }

        viewPager.setAdapter(new PlayPagerAdapter(getSupportFragmentManager()));
        tabLayout.setTextsize(20);
        tabLayout.setIndicatorWidth(13);
        tabLayout.setIndicatorHeight(2);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }
    //根据contentID 请求视频
    private void requestMovieDetails(){
        //显示缓冲
        showBuffering();
        // Drops any TvEntity left as a sticky event, so subscribers that register now do not
        // receive the previous title before the new one is posted.
        EventBus.getDefault().removeStickyEvent(TvEntity.class);
        // The two branches differ in the request overload, which takes a leading true for the
        // "isChaiSang" flag, and in failure handling: only the second branch shows the error in a
        // toast.
        if("isChaiSang".equals(chaiSangFlag)){
            CTMediaCloudRequest.getInstance().requestMovieDetailsData(true, contentId + "", shareSiteId, menuId + "", AccountUtils.getMemberId(this), LocationUtils.getInstance().getAreas(), PPTVDetailsEntity.class, new CmsSubscriber<PPTVDetailsEntity>(PlayActivity.this) {
                @Override
                public void onSuccess(PPTVDetailsEntity resultEntity) {
                    // Replaces the list so it holds only this response at index 0.
                    movieDetails.clear();
                    movieDetails.add(resultEntity);
                    DebugLog.debugWithTag("PlayActivity","onSuccess: mMovieDetailsEntityList.size()="+ movieDetails.size());
                    DebugLog.debugWithTag("PlayActivity","onSuccess: mMovieDetailsEntityList="+ movieDetails.toString());
                    // Tells comment views which site and content to load, and posts the details
                    // sticky so listeners that register later still receive them.
                    EventBus.getDefault().post(new CommentListEntity(shareSiteId+"", String.valueOf(contentId), 4));
                    EventBus.getDefault().postSticky(new TvEntity(resultEntity.getType(),resultEntity));

                    // A new title always starts at its first episode.
                    episodeIndex=0;

                    playEpisode(episodeIndex);
                    applyStatusBarPadding();
                }

                @Override
                public void onFailure(String errStr) {
                    // Failure only logs here and hides the buffering indicator.
                    DebugLog.debugWithTag("PlayActivity","onFailure: errStr="+errStr.toString());
                    hideBuffering();
                }
            });
        }else {
            CTMediaCloudRequest.getInstance().requestMovieDetailsData(contentId + "", shareSiteId, menuId + "", AccountUtils.getMemberId(this), LocationUtils.getInstance().getAreas(), PPTVDetailsEntity.class, new CmsSubscriber<PPTVDetailsEntity>(PlayActivity.this) {
                @Override
                public void onSuccess(PPTVDetailsEntity resultEntity) {
                    movieDetails.clear();
                    movieDetails.add(resultEntity);
                    DebugLog.debugWithTag("PlayActivity","onSuccess: mMovieDetailsEntityList.size()="+ movieDetails.size());
                    DebugLog.debugWithTag("PlayActivity","onSuccess: mMovieDetailsEntityList="+ movieDetails.toString());
                    EventBus.getDefault().post(new CommentListEntity( shareSiteId+"", String.valueOf(contentId), 4));
                    EventBus.getDefault().postSticky(new TvEntity(resultEntity.getType(),resultEntity));

                    episodeIndex=0;

                    playEpisode(episodeIndex);
                    applyStatusBarPadding();
                }

                @Override
                public void onFailure(String errStr) {
                    DebugLog.debugWithTag("PlayActivity","onFailure: errStr="+errStr);
                    ToastUtils.show(PlayActivity.this, errStr);
                    hideBuffering();
                }
            });
        }

    }

    /**
     * Posts END_BUFFER instead of touching the view, so callers on any thread go through the
     * main-thread handler.
     */
    private void hideBuffering() {
        Message message = handler.obtainMessage(END_BUFFER);
        handler.removeMessages(END_BUFFER);
        handler.sendMessage(message);
    }

    private void showBuffering() {
        Message message = handler.obtainMessage(START_BUFFER);
        handler.removeMessages(START_BUFFER);
        handler.sendMessage(message);
    }



    /**
     * Records a watch-history entry for the title, fills newItem for collecting, picks the ppid
     * for episodeIndex and starts VOD playback; movieDetails must already hold an entry, because
     * get(0) on an empty list throws.
     */
    private void playEpisode(int episodeIndex)  {
        // Reloads the cached history list so the entry is appended to the latest copy.
        historyList = HistoryCache.getHistoryList(PlayActivity.this);
        DebugLog.debugWithTag("PlayActivity","play::本地获取 "+ historyList.size());

        getIntent();
        HistoryEntity historyEntity = new HistoryEntity();
        historyEntity.setContentid(contentId);
        historyEntity.setCategory(category);
        historyEntity.setMenuid(menuId);
        String format = formatToday();
        historyEntity.setPublished(format);
        PPTVDetailsEntity tvDetailsEntity =movieDetails.get(0);
        if (tvDetailsEntity != null) {
            if(!TextUtils.isEmpty(tvDetailsEntity.getSdkplaylink())) {
                String lnk = tvDetailsEntity.getSdkplaylink();
            }
            else{
                if( tvDetailsEntity.getPptv()!= null &&  tvDetailsEntity.getPptv().getDetail()!= null &&  tvDetailsEntity.getPptv().getDetail().size()>0){
                    String lnk = tvDetailsEntity.getPptv().getDetail().get(episodeIndex).getSDKplayLink();
                }
            }
            historyEntity.setTitle(tvDetailsEntity.getTitle());
            String thumb = tvDetailsEntity.getThumb();
            DebugLog.debugWithTag("PlayActivity","play: poster===="+thumb);
            String unescapedThumb = thumb.replaceAll("\\\\", "");
            String posterUrl = unescapedThumb.substring(unescapedThumb.indexOf("http"), unescapedThumb.lastIndexOf("\",\""));
            historyEntity.setThumb(posterUrl);
            newItem.setTitle(tvDetailsEntity.getTitle());
            newItem.setThumb(posterUrl);
            DebugLog.debugWithTag("PlayActivity","play: s===="+posterUrl);
        }
        newItem.setPPTV(true);
        newItem.setMenuId(menuId);
        // Only the flag value "isChaiSang" replaces the menu id with the fixed 35 and marks the
        // item accordingly.
        if(chaiSangFlag.length() >0){
            if("isChaiSang".equals(chaiSangFlag)){
                //此处为柴桑设置固定菜单id
                newItem.setMenuId(35);
                newItem.setChaiSang(true);
            }

        }
        newItem.setContentid(contentId+"");
        newItem.setCategory(category);
        newItem.setPlayData(format);
        //添加集数观看记录
        if (historyList.size()>49){
            historyList.remove(0);
        }
        historyList.add(historyEntity);
        // Updates the in-memory cache, then writes the list to local storage on a worker thread.
        HistoryCache.setHistoryList(historyList);
        saveHistory();

        if (!TextUtils.isEmpty("0")) {
            int i = Integer.parseInt("0");
        }

        // Series titles carry a per-episode detail list, and the ppid comes from the entry at
        // episodeIndex; without that list the title's own ppid is used.
        if(tvDetailsEntity.getPptv().getDetail() != null && tvDetailsEntity.getPptv().getDetail().size()>0){
            playId=tvDetailsEntity.getPptv().getDetail().get(episodeIndex).getPpid();
        }else {
            playId=tvDetailsEntity.getPptv().getPpid();
        }
        // After onNewIntent the current playback is stopped once before the new request.
        if (needReplay) {
            player.stop();
            needReplay = false;
            DebugLog.debugWithTag("PlayActivity", "play: 重新播放");
        }

        // Sets the stream value to 2 before requesting VOD playback of playId.
        player.changeStreamFt(2);
        player.playVod(playId);
    }
    private TextView shareText;

    //加载视频的历史记录
    private void loadHistory() {
        // 历史记录 移动到子线程
        final HandlerThread thread = new HandlerThread("get_history");
        thread.start();
        Handler handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                historyList = HistoryCache.getHistoryList(PlayActivity.this);

                thread.quit();
            }
        };

        handler.sendEmptyMessage(1);

    }

    private void loadCollectStatus() {
        // 加载收藏状态
        CollectionApi.isCollected2(AccountUtils.getMemberId(this), "0", 0, "" + contentId, "", new CmsBackgroundSubscriber<Collection>(this) {
            @Override
            public void onSuccess(Collection collection) {
                if(collection==null){
                    return;
                }
                collected = collection.is_collected();
                updateCollectIcon(collected);
                DebugLog.debugWithTag("PlayActivity","onSuccess: isCollected="+collected);
            }

            @Override
            public void onFailure(String msg) {
                DebugLog.debugWithTag("PlayActivity","onFailure: isCollected"+msg);
            }
        });
    }


    /**
     * Same one-shot HandlerThread pattern as loadHistory: the list is stored under
     * "pptv_history_data", then the thread quits.
     */
    private void saveHistory(){
        // 缓存历史记录 移动到子线程
        final HandlerThread thread = new HandlerThread("save_history");
        thread.start();
        Handler handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                AppUtil.saveDataToLocate(PlayActivity.this, "pptv_history_data", historyList);
                thread.quit();
            }
        };
        handler.sendEmptyMessage(0);

    }


    /**
     * Builds a zero-padded MM-dd string from Calendar, whose MONTH is zero-based: month 2 and day
     * 5 give "03-05", and month 11 and day 25 give "12-25"; the month and day fields are updated
     * as a side effect.
     */
    private String formatToday() {
        month = Calendar.getInstance().get(Calendar.MONTH);
        day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        String format;
        // month < 9 means the displayed month (month + 1) is a single digit and needs a leading
        // zero.
        if (month < 9) {
            if (day < 10) {
                format = "0" + (month + 1) + "-0" + day;
            } else {
                format = "0" + (month + 1) + "-" + day;
            }
        } else {
            if (day < 10) {
                format = (month + 1) + "-0" + day;
            } else {
                format = (month + 1) + "-" + day;
            }
        }

        return format;
    }


    /**
     * Called only after a successful collect or cancel request, so the local state and the icon
     * change only after the server has accepted the change.
     */
    private void toggleCollect(Context context) {
        collected= !collected;
       updateCollectIcon(collected);
    }

    /**
     * Formats seconds as mm:ss below one hour and hh:mm:ss above it: 45 gives "00:45", 125 gives
     * "02:05", and 3725 gives hour 1, minute 2 and second 3725 - 3600 - 120 = 5, so "01:02:05";
     * values of 0 or less give "00:00".
     */
    private String formatTime(int time) {
        if (time <= 0) {
            return "00:00";
        } else if (time < 60) {
            return "00:" + padTwoDigits(time);
        } else {
            int minute = time / 60;
            if (minute < 60) {
                int second = time % 60;
                return padTwoDigits(minute) + ":" + padTwoDigits(second);
            } else {
                int hour = minute / 60;
                // Hours above 99 do not fit two digits, so any time from 360000 seconds upward is
                // shown as "99:59:59".
                if (hour > 99) {
                    return "99:59:59";
                } else {
                    minute = minute % 60;
                    int second = time - hour * 3600 - minute * 60;
                    return padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second);
                }
            }

        }
    }


    /**
     * Adds a leading zero only for 0 to 9; negative numbers and numbers of two or more digits are
     * returned as they are.
     */
    private String padTwoDigits(int integer) {
        if (integer >= 0 && integer < 10) {
            return "0" + Integer.toString(integer);
        } else {
            return "" + integer;
        }
    }

    /**
     * Player callbacks; most of them post a message code to the handler so view changes happen on
     * the main thread.
     */
    private AbsPlayingCallback playingCallback = new AbsPlayingCallback() {

        //缓冲进度回调
        @Override
        public void onBufferingUpdate(int percent) {
            // The percentage is sent in arg1 and becomes the seek bar's secondary progress.
            Message message = handler.obtainMessage(PLAY_BUFFER);
            message.arg1 = percent;
            handler.removeMessages(PLAY_BUFFER);
            handler.sendMessage(message);
        }

        //播放完成回调
        @Override
        public void onCompletion(PlayCallBackInfo info) {
            // Completion always posts PLAY_NEXT, and the handler decides whether another episode
            // follows.
            handler.sendEmptyMessage(PLAY_NEXT);
            DebugLog.debugWithTag("PlayActivity","onCompletion: ");
        }

        //播放异常错误回调
        @Override
        public void onError(ArrayList<ErrMsg> errList) {
            // Hides the buffering indicator and shows the first error message in a toast, except
            // messages containing "StreamSDK拼串失败"; the whole list is logged as JSON, and any
            // exception here is printed and swallowed.
            try {
                bufferingView.setVisibility(View.GONE);
                if (errList != null && errList.size() > 0) {
                    String errMsg = errList.get(0).getErrMsg();
                    if (!errMsg.contains("StreamSDK拼串失败")) {
                        ToastUtils.show(PlayActivity.this, errList.get(0).getErrMsg());
                    }
                }
                DebugLog.errorWithTag("pptv_sdk",FastJsonTools.createJsonString(errList));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //码流改变回调
        @Override
        public void onFtChanged(int ft) {
            super.onFtChanged(ft);
            DebugLog.error("码流改变 ：" + ft);
        }

        //码流最终播放回调
        @Override
        public void onFtFinalPlay(int ft) {
            super.onFtFinalPlay(ft);
            DebugLog.error("最终码流 ：" + ft);
        }

        //视频跳转完成回调
        @Override
        public void onSeekComplete() {
            Message message = handler.obtainMessage(END_BUFFER);
            handler.removeMessages(END_BUFFER);
            handler.sendMessage(message);
        }

        //视频开始展现
        @Override
        public void onStartAndShowIndeed() {
            Message message = handler.obtainMessage(PLAY_READY);
            handler.removeMessages(PLAY_READY);
            handler.sendMessage(message);
        }

        //获取初始化总时长、默认码流、默认拉伸类型
        @Override
        public void onStartPlay(PlayCallBackInfo info) {
            // Logs the initial duration, stream and scale mode, then starts the once-only progress
            // timer.
            long totaltime = info.getDuration();
            Integer currentFt = player.getCurrentFt();
            Integer scaleMode = player.getScaleMode();
            DebugLog.errorWithTag("pptv_sdk","onPrepared: totaltime=" + totaltime + ", default_ft=" +
                    currentFt + ", default_scale=" + scaleMode);
            startProgressTimer();
        }

        //播放器状态回调
        @Override
        public void onStatusChanged(int newStatus) {
            DebugLog.errorWithTag("pptv_sdk","onStatus: status=" + playerStatus + ", new status=" + newStatus);

            // The pair 12 then 2000 sends REPLAY and leaves playerStatus at 12; every other change
            // is stored and refreshes the play button. The null checks cover callbacks that arrive
            // after onDestroy.
            if (newStatus == 2000 && playerStatus == 12 && handler != null) {
                handler.sendEmptyMessage(REPLAY);
            } else {
                if (handler != null) {
                    playerStatus = newStatus;
                    Message message = handler.obtainMessage(PLAY_PAUSE);
                    handler.removeMessages(PLAY_PAUSE);
                    handler.sendMessage(message);
                }
            }
        }
    };

    /**
     * Ad callbacks: preparing an ad shows the ad views, the countdown updates or hides the skip
     * text, and stop hides adView.
     */
    private IAdStatusCallback adStatusCallback = new IAdStatusCallback() {
        @Override
        public void onPreCountDown(AdCountDownMsg adCountDownMsg) {
        }

        @Override
        public void onAdPlayerPrepared() {
            handler.sendEmptyMessage(AD_COUNT);
        }

        @Override
        public void onShowAdView() {

        }

        @Override
        public void onCountDown(AdCountDownMsg adCountDownMsg) {
            // A positive remaining time is shown as countdown text, and zero or less hides the
            // text through AD_COUNT_END.
            if (adCountDownMsg.getLeftTime() > 0) {
                String text = "会员免广告 " + adCountDownMsg.getLeftTime();
                Message message = handler.obtainMessage(AD_COUNT_TEXT);
                message.obj = text;
                handler.removeMessages(AD_COUNT_TEXT);
                handler.sendMessage(message);
            } else {
                Message message = handler.obtainMessage(AD_COUNT_END);
                handler.removeMessages(AD_COUNT_END);
                handler.sendMessage(message);
            }

        }

        @Override
        public void onClickAd(AdClickMsg adClickMsg) {
        }

        @Override
        public void onStop() {
            adView.setVisibility(View.GONE);
        }

        @Override
        public void preCountDown(boolean countDownHasTime) {

        }
    };

    // 定时刷新进度条
    private void startProgressTimer() {
        // Polls the player every second, starting at once; the ticks run on the io scheduler and
        // are delivered on the main thread so the seek bar and time labels can be set.
        if (progressSubscription == null) {
            progressSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            int currentPosition = player.getCurrentPosition();
                            int duration = player.getDuration();
                            // Position and duration both come back from the player in
                            // milliseconds: 30000 of 120000 gives progress 25 and the labels
                            // "00:30" and "02:00".
                            int progress = (int) (currentPosition * 100.0f / duration);
                            seekBar.setProgress(progress);
                            setTimeText(formatTime(currentPosition / 1000), formatTime(duration / 1000));

                        }
                    });
        }
    }

    /**
     * Created with the main looper, as a field initialised when the activity is constructed; every
     * view update posted by the callbacks runs here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AD_COUNT:
                    // An ad is ready, so the buffering indicator gives way to the ad view and its
                    // countdown text.
                    bufferingView.setVisibility(View.GONE);
                    adView.setVisibility(View.VISIBLE);
                    adCountText.setVisibility(View.VISIBLE);
                    break;
                case AD_COUNT_END:
                    if (adCountText.getVisibility() == View.VISIBLE) {
                        adCountText.setVisibility(View.GONE);
                    }
                    break;
                // The picture is showing: buffering and ad overlays are hidden and the controls
                // are forced visible.
                case PLAY_READY:
                    if (bufferingView.getVisibility() == View.VISIBLE) {
                        bufferingView.setVisibility(View.GONE);
                    }
                    hideAdOverlay();
                    if (controlView.getVisibility() != View.VISIBLE) {
                        controlView.setVisibility(View.VISIBLE);
                        controlsVisible = true;
                    }
                    break;
                case START_BUFFER:
                    bufferingView.setVisibility(View.VISIBLE);
                    break;
                case END_BUFFER:
                    bufferingView.setVisibility(View.GONE);
                    break;
                case PLAY_PAUSE:
                    // Picks the play button image from the player's current playing state each
                    // time the status changes.
                    if (player.isPlaying()) {
                        Glide.with(PlayActivity.this)
                                .load(R.drawable.video_paly).into(playButtonImage);
                    } else {
                        Glide.with(PlayActivity.this)
                                .load(R.drawable.video_pause).into(playButtonImage);
                    }
                    break;

                case PLAY_BUFFER:
                    int percent = msg.arg1;
                    seekBar.setSecondaryProgress(percent);
                    break;
                case AD_COUNT_TEXT:
                    String advCountStart = (String) msg.obj;
                    if (adCountText.getVisibility() == View.GONE) {
                        adCountText.setVisibility(View.VISIBLE);
                    }
                    adCountText.setText(advCountStart);
                    break;

                // Restarts the same stream from the beginning rather than loading it again.
                case REPLAY:
                    player.vodSeek(0);
                    player.resume();
                    break;
                case PLAY_NEXT:
                    // The activity is checked first, since Glide with a finishing activity and a
                    // new episode would start work after the activity has gone.
                    if (activity != null && !activity.isFinishing()) {
                        Glide.with(activity)
                                .load(R.drawable.video_pause).into(playButtonImage);

                        // Auto-advance only for the three series categories, and only while
                        // hasNextEpisode reports another entry; other categories stop at the end.
                        if ((category.equals("电视剧") || category.equals("动漫") || category.equals("综艺")) && hasNextEpisode()) {
                            // 剧集类自动播放下一集
                            episodeIndex++;
                            // Subscribers learn the new index before playback switches; a
                            // PlayEntity sent back with the same position is ignored by
                            // getTVEpisode.
                            postPlayNext(episodeIndex,category);
                            player.stop();
                            playEpisode(episodeIndex);


                        }


                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * True only when details are loaded and episodeIndex + 1 is still inside the detail list: with
     * 10 episodes, index 8 gives true and index 9 gives false.
     */
    private boolean hasNextEpisode() {
        return !movieDetails.isEmpty() && movieDetails.get(0).getPptv() != null
                && movieDetails.get(0).getPptv().getDetail() != null
                && episodeIndex + 1 < movieDetails.get(0).getPptv().getDetail().size();
    }

    // 隐藏广告标记
    public void hideAdOverlay() {
        // Hides the countdown text and the ad view, each only if it is visible.
        if (adCountText.getVisibility() == View.VISIBLE) {
            adCountText.setVisibility(View.GONE);
        }
        if (adView.getVisibility() == View.VISIBLE) {
            adView.setVisibility(View.GONE);
        }

    }


    public void onCollectClicked() {
        collectOrUncollect(null);
    }

    /**
     * The current collected flag picks the request: cancel when collected, collect newItem
     * otherwise. Each success toggles local state and the icon, shows a toast and reports the new
     * state to the optional callback; each failure shows the error text.
     */
    public void collectOrUncollect(FiveNewsDetailBottomView.OnCollectListener callback) {
        if (newItem == null) {
            return;
        }

        if (collected) {
            CollectionApi.cancelCollected2(AccountUtils.getMemberId(this), "", 0, ""+contentId,"", new CmsSubscriber(PlayActivity.this) {
                @Override
                public void onSuccess(Object model) {
                    toggleCollect(PlayActivity.this);
                    DebugLog.debugWithTag("PlayActivity","onSuccess: 取消收藏="+"");
                    ToastUtils.show(PlayActivity.this, getString(R.string.uncollectsuccess));
                    if (callback != null) {
                        callback.onCollectChanged(false);
                    }
                }

                @Override
                public void onFailure(String errStr) {
                    DebugLog.debugWithTag("PlayActivity","onFailure: 取消收藏="+errStr);
                    ToastUtils.show(PlayActivity.this, errStr);
                }
            });
        } else {
            CollectionApi.collectNewItem(this, newItem, new CmsSubscriber(PlayActivity.this) {
                @Override
                public void onSuccess(Object model) {
                    toggleCollect(PlayActivity.this);
                    DebugLog.debugWithTag("PlayActivity","onSuccess: 收藏="+"");
                    ToastUtils.show(PlayActivity.this, getString(R.string.collectsuccess));
                    if (callback != null) {
                        callback.onCollectChanged(true);
                    }
                }

                @Override
                public void onFailure(String errStr) {
                    DebugLog.debugWithTag("PlayActivity","onFailure: 收藏="+errStr);
                    ToastUtils.show(PlayActivity.this, errStr);
                }
            });
        }
    }

    /**
     * Swaps the collect icon to match the flag, with the same 23x22 dp bounds used in initView.
     */
    private void updateCollectIcon(boolean collected) {
        if (collected) {
            Drawable drawable = getResources().getDrawable(R.drawable.collected_pptv);
            drawable.setBounds(0, 0, DensityUtils.dp2px(this,23), DensityUtils.dp2px(this,22));
            collectText.setCompoundDrawables(null, drawable, null,null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.collection_pptv);
            drawable.setBounds(0, 0, DensityUtils.dp2px(this,23), DensityUtils.dp2px(this,22));
            collectText.setCompoundDrawables(null, drawable, null,null);
        }
    }

    /**
     * Returns the "newItem" serializable extra from the current intent, or null when the intent
     * has none.
     */
    public NewItem getNewItemFromIntent() {
        return (NewItem) getIntent().getSerializableExtra("newItem");
    }


    /**
     * Central click dispatch for the player controls, the ad views and the bottom bar, keyed by
     * view id.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
            case R.id.ivBack:
                // In full screen, back returns to portrait instead of closing the screen.
                if(fullScreen){
                    toggleFullScreen();
                }else {
                    finish();
                }
                break;
            case R.id.ctrl_play:
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.resume();
                }
                break;
            case R.id.ctrl_stop:
                player.stop();
                break;
            case R.id.ctrl_get_resolutions:
                showFtDialog();
                break;
            case R.id.ctrl_scale_type:
                showScaleDialog();
                break;
            case R.id.tvComment1:
                // The comment text opens the comment list and the comment bar opens the reply
                // screen; both pass the content id and site id with app id 4, and both only show a
                // toast when system comments are closed.
                if (ActivityUtils.isOpenSysComment(this)) {
                    Intent commentIntent = new Intent(this, CommentFloorListFiveActivity.class);
                    commentIntent.putExtra("topicSourceId", contentId+"");
                    commentIntent.putExtra("app_id", 4);
                    commentIntent.putExtra("share_site_id", shareSiteId+"");
                    startActivity(commentIntent);
                } else {
                    showToast(R.string.notcomment);
                }
                break;
            case R.id.btnScreen:
                toggleFullScreen();
                break;
            case R.id.tvShare1:
                showShareDialog();
                break;
            // Tapping the countdown text asks the player for the end ad.
            case R.id.player_ad_count_and_skip:
                player.requestEndAd();
                break;
            case R.id.player_ad_close:
                DebugLog.errorWithTag("eee","player_ad_close");
                break;
            // Stops the player and starts the current episodeIndex again; the index is not changed
            // here.
            case R.id.btnNext:
                // 分集
                player.stop();
                playEpisode(episodeIndex);
                break;
            case R.id.tvCollect1:
                onCollectClicked();
                break;
            case R.id.rlComment1:
                if (ActivityUtils.isOpenSysComment(this)) {
                    Intent commentIntent = new Intent(this, ReplyCommentActivity.class);
                    commentIntent.putExtra("content_id", contentId+"");
                    commentIntent.putExtra("app_id", 4);
                    commentIntent.putExtra("share_site_id", shareSiteId+"");
                    startActivity(commentIntent);
                } else {
                    showToast(R.string.notcomment);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until details exist; otherwise builds a fresh ShareDialog from the title,
     * description and cover, using a null image when there is no pptv block, and shows it at the
     * bottom of the screen.
     */
    private void showShareDialog(){
        if (movieDetails.isEmpty()) {
            return;
        }
        shareDialog = new ShareDialog(PlayActivity.this,popupType == 2 ? -8 : 2);
        NewsDetailEntity newsDetailEntity = new NewsDetailEntity();
        newsDetailEntity.setShare_image(movieDetails.get(0).getPptv() != null ? movieDetails.get(0).getPptv().getCover() : null);
        newsDetailEntity.setTitle(movieDetails.get(0).getTitle());
        newsDetailEntity.setSummary(movieDetails.get(0).getDescription());
        shareDialog.setNewsDetail(newsDetailEntity, true, true);
        shareDialog.prepare();
        shareDialog.showAtLocation(findViewById(R.id.picdetail_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showFtDialog() {
        Integer currentFt = player.getCurrentFt();
        int index = 0;
        final List formats = new ArrayList();
        if (formats.size() == 0) {
            Toast.makeText(this, "无可用码流", Toast.LENGTH_LONG).show();
            return;
        }
        String[] items = new String[formats.size()];
        for (int i = 0; i < formats.size(); i++) {
            Integer ft = (Integer) formats.get(i);
            items[i] = ft.toString();
            if (currentFt == ft) {
                index = i;
            }
        }
        new AlertDialog.Builder(this)
                .setTitle("切换码流")
                .setSingleChoiceItems(items, index,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                player.changeFt((Integer) formats.get(which));

                                dialog.dismiss();
                            }
                        }
                ).show();
    }


    /**
     * Offers three fit types whose values equal their list positions 0 to 2, with the player's
     * current scale mode preselected; the chosen value goes to changeFitType.
     */
    private void showScaleDialog() {
        Integer scaleMode = player.getScaleMode();
        final int[] scaleModes = new int[3];
        scaleModes[0] = 0;
        scaleModes[1] = 1;
        scaleModes[2] = 2;
        String[] items = {"全屏拉伸", "自适应", "等比缩小"};
        new AlertDialog.Builder(this)
                .setTitle("拉伸方式")
                .setSingleChoiceItems(items, scaleMode,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                player.changeFitType(scaleModes[which]);
                                dialog.dismiss();
                            }
                        }
                ).show();
    }


    /**
     * Called by the progress timer every second with already formatted strings.
     */
    public void setTimeText(String currentTime, String durationTime) {
        currentTimeText.setText(currentTime);
        durationText.setText(durationTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for as long as the player screen is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped and the handler is nulled so later status callbacks skip
        // their posts; the player, EventBus registration and progress timer are released after it.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        player.destroy();
        EventBus.getDefault().unregister(this);
        if(progressSubscription != null){
            progressSubscription.unsubscribe();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses with the activity and resumes in onResume, so playback follows the foreground
        // state.
        player.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.resume();
    }

    private long dragTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen, back restores portrait and consumes the key; otherwise the activity
        // finishes and the key goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(fullScreen){
                setPortraitLayout();
                return true;
            }else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Reused instance: the new intent replaces the old one, the seek time and any ACTION_VIEW URI
     * are stored, and needReplay makes the next playEpisode stop the current stream first.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        DebugLog.debugWithTag("PlayActivity", "test从后台启动 ==onNewIntent()==");

        if (intent == null) {
            return;
        }
        setIntent(intent);
        seekTime = intent.getIntExtra("seektime", 0);
        if (android.content.Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                playId = uri.toString();
            }
        }
        needReplay = true;
    }


    /**
     * Switches between portrait and full screen: leaving full screen restores portrait and the
     * system bars, and entering it hides the info pane and bottom bar, enlarges the frame, turns
     * to landscape, swaps the icon and hides the system bars.
     */
    private void toggleFullScreen(){
        if(fullScreen){
            setPortraitLayout();
            ScreenUtils.showSystemBar(this);
        }else{
            if(scrollableLayout.getVisibility() == View.VISIBLE){
                scrollableLayout.setVisibility(View.GONE);
            }
            if(bottomButtonLayout.getVisibility() == View.VISIBLE){
                bottomButtonLayout.setVisibility(View.GONE);
            }
            FrameLayout.LayoutParams flparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            // screenWidth and screenHeight were measured in portrait, so they are swapped here: a
            // 1080x1920 screen gives a frame 1920 wide and 1080 tall.
            flparams.height = screenWidth;
            flparams.width = screenHeight;
            playerFrame.setLayoutParams(flparams);

            FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);

            int bottomMargin = DensityUtils.dp2px(PlayActivity.this, 40);

            // The controls get 8 dp side margins, a fixed 30 px top margin and 40 dp from the
            // bottom in landscape.
            viewParams.setMargins(DensityUtils.dp2px(PlayActivity.this, 8), 30, DensityUtils.dp2px(
                    PlayActivity.this, 8), bottomMargin);
            controlView.setLayoutParams(viewParams);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

            Glide.with(this).load(R.drawable.video_zoomout_highlight).into(screenButton);
            fullScreen = true;
            ScreenUtils.hideSystemBar(this);
        }
    }

    /**
     * Broadcasts the new episode index with the category so other subscribers can follow
     * auto-advance.
     */
    private void postPlayNext(int index,String category_en) {
        EventBus.getDefault().post(new PlayNextEntity(index,category_en));
    }


    //切换为竖屏布局
    private void setPortraitLayout(){
        FrameLayout.LayoutParams flparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Integer math: a width of 1080 gives 1080 * 9 / 16 = 607 pixels.
        int videoHeight = screenWidth * 9 / 16;
        flparams.height = videoHeight;
        flparams.width = screenWidth;
        playerFrame.setLayoutParams(flparams);

        if(scrollableLayout.getVisibility() != View.VISIBLE){
            scrollableLayout.setVisibility(View.VISIBLE);
        }
        if(bottomButtonLayout.getVisibility() != View.VISIBLE){
            bottomButtonLayout.setVisibility(View.VISIBLE);
        }

        //设置评论栏位置
        FrameLayout.LayoutParams clParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        clParams.width = screenWidth;
        clParams.height = DensityUtils.dp2px(PlayActivity.this,49);
        clParams.gravity = Gravity.BOTTOM;
        bottomButtonLayout.setLayoutParams(clParams);
        //设置video内容详情tab栏位置
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The top margin equal to the video height keeps the tabs and pages from sliding under the
        // player.
        layoutParam.topMargin = videoHeight;
        layoutParam.width = screenWidth;
        scrollableLayout.setLayoutParams(layoutParam);

        //设置播放前面板适应屏幕
        FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // The controls get 15 dp top and bottom margins inside the portrait strip.
        int bottomMargin = DensityUtils.dp2px(PlayActivity.this, 15);

        viewParams.setMargins(DensityUtils.dp2px(PlayActivity.this, 8), bottomMargin, DensityUtils.dp2px(
                PlayActivity.this, 8), bottomMargin);
        controlView.setLayoutParams(viewParams);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Glide.with(this).load(R.drawable.video_zoomout).into(screenButton);
        fullScreen = false;
    }

    /**
     * Pager adapter backed by the fragments list; the count follows that list, so the comment
     * title is only requested when the comment page was added.
     */
    private class PlayPagerAdapter extends LazyFragmentPagerAdapter {

        public String[] pageTitles = {"视频", "评论"};

        public PlayPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }

    // 状态栏设置
    private void applyStatusBarPadding(){
        // Runs after details load: with a network the default status bar is applied; without one
        // the status bar is made translucent and the back button is pushed down by the status bar
        // height so it sits below it.
        boolean isNetWork=NetworkUtils2.isNetworkConnected(this);
        if(isNetWork){
            ScreenUtils.applyDefaultStatusBar(this);
        }else {
            ScreenUtils.setTranslucentStatus(this,false);
            backImage.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);

        }
    }

    /**
     * Both comment results only show a short toast through the inherited activity reference.
     */
    @Override
    public void onRequestSucceeded(SubmitResp submitResp) {
        Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestFailed(CommentException commentException) {
        Toast.makeText(activity, "评论失败", Toast.LENGTH_SHORT).show();
    }
}
