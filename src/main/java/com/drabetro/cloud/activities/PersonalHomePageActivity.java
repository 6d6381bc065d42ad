/*
 * Shows another member's home page: a collapsible header with the fetched profile, counts and
 * follow buttons, over a tabbed pager of that member's content lists. A touch-interception
 * container is moved vertically between 0 and -(headerHeight - minHeaderHeight); each new position
 * drives the parallax image, overlay fade, title scale and compact top bar through
 * updateFlexibleSpace. A fling after release continues through an OverScroller that computeFling
 * polls on posted runnables. Follow taps send a status request and restyle both follow buttons
 * from the result. Pull-to-refresh is handed to the current page's fragment when it implements
 * RefreshableFragment, which reports back through onRefreshFinished.
 */
package com.drabetro.cloud.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.OverScroller;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.ShareDialogs;
import app.common.StatusBarUtils;
import common.view.helper.ViewPropertyHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.PersonalHomePageAttentionEntity;
import com.drabetro.cloud.entities.PersonalHomePageEntity;
import com.drabetro.cloud.fragments.PersonalHomePageFragment;
import com.drabetro.cloud.ganyun.mine.MyFootprintActivity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.listener.RefreshFinishListener;
import com.drabetro.cloud.widget.SlidingTabLayoutHome;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.flyco.roundview.RoundTextView;
import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout;
import com.nortato.utils.UserInfoManager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import xunwu.jxtvcn.nortato.R;

/**
 * Activity for one member's page, identified by memberId; it also serves as click listener for
 * every tappable view and as refresh listener for the pull-to-refresh layout.
 */
public class PersonalHomePageActivity extends BaseActivity implements OnRefreshListener, RefreshFinishListener {
    /**
     * Full header height in pixels; minus minHeaderHeight it gives the scroll range, e.g. 240 - 50
     * = 190 at density 1, so the container's translation stays within [-190, 0].
     */
    private int headerHeight;
    private int minHeaderHeight;
    private ImageView backButton;
    private ImageView shareButton;
    private TextView topTitleText;
    private RoundTextView topAttentionButton;
    private TextView topNameText;
    private ImageView topAvatarImage;
    private RelativeLayout readLayout;
    private RelativeLayout fansLayout;
    private RelativeLayout attentionLayout;
    private RelativeLayout commentLayout;
    private RoundTextView messageButton;
    private RoundTextView attentionButton;
    private ImageView avatarImage;
    private ImageView certifyImage;
    private TextView readNumText;
    private TextView fansNumText;
    private TextView attentionNumText;
    private TextView commentNumText;
    private TextView certificationText;
    private TextView regionText;
    private TextView introductionText;
    private ViewPager viewPager;
    private SlidingTabLayoutHome tabLayout;
    private PersonalHomePagerAdapter adapter;
    private ObservableRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Largest extra title scale: the title is drawn at most 1.3 times its size when the header is
     * fully expanded.
     */
    private static final float MAX_TEXT_SCALE_DELTA = 0.3f;
    private View parallaxImage;
    private TextView toolbarTitle;
    private View overlayView;
    private TouchInterceptionFrameLayout interceptionLayout;
    private OverScroller scroller;
    private int touchSlop;
    private VelocityTracker velocityTracker;
    private int maxFlingVelocity;
    private float dragStartY;

    /**
     * Pointer id recorded on ACTION_DOWN and used to read the fling velocity; -1 means no gesture
     * is being tracked.
     */
    private int activePointerId = -1;
    /**
     * Stays true once a vertical drag has been claimed, so later horizontal jitter in the same
     * gesture does not hand it back to the pager.
     */
    private boolean isDragging;
    /**
     * Whether the viewer follows this member; starts true and is replaced by the server value in
     * showHomePage, then flipped on each successful follow request.
     */
    private boolean isAttention = true;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_personal_home_page;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // memberId must be set here before initView runs, because the pager adapter and every page
        // fragment receive it as their target member; a missing extra becomes an empty id rather
        // than null.
        memberId = getIntent().getStringExtra("to_memberid");
        if (memberId == null)
            memberId = "";
        StatusBarUtils.setStatusBarStyle(this, getResources().getColor(R.color.color_ffffff), true);
    }

    private String memberId;

    @Override
    protected void afterViewInit() {
        // Profile data is fetched only after the views exist, since showHomePage writes straight
        // into them.
        requestHomePage();
    }

    @Override
    protected void initView() {
        ViewCompat.setElevation(findViewById(R.id.header), getResources().getDimension(R.dimen.DIMEN_4DP));
        parallaxImage = findViewById(R.id.image);
        overlayView = findViewById(R.id.overlay);
        toolbarTitle = findViewById(R.id.title);
        // Moves the activity title into the scalable toolbar title view and clears the window
        // title so it is not shown twice.
        toolbarTitle.setText(getTitle());
        setTitle(null);

        refreshLayout = findViewById(R.id.smart_refresh_layout);
        refreshLayout.L(false);
        refreshLayout.setOnRefreshListener(this);

        backButton = findViewById(R.id.iv_back);
        shareButton = findViewById(R.id.iv_share);
        topTitleText = findViewById(R.id.txt_title);
        topAttentionButton = findViewById(R.id.txt_top_attention);
        topNameText = findViewById(R.id.txt_top_name);
        topAvatarImage = findViewById(R.id.iv_top_avatar);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        topTitleText.setOnClickListener(this);
        topAttentionButton.setOnClickListener(this);
        topNameText.setOnClickListener(this);
        topAvatarImage.setOnClickListener(this);

        messageButton = findViewById(R.id.txt_msg);
        attentionButton = findViewById(R.id.txt_attention);
        messageButton.setOnClickListener(this);
        attentionButton.setOnClickListener(this);

        readLayout = findViewById(R.id.rl_read_layout);
        fansLayout = findViewById(R.id.rl_fans_layout);
        attentionLayout = findViewById(R.id.rl_attention_layout);
        commentLayout = findViewById(R.id.rl_comment_layout);
        readLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        attentionLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);

        avatarImage = findViewById(R.id.iv_avatar);
        certifyImage = findViewById(R.id.iv_certify);
        readNumText = findViewById(R.id.txt_read_num);
        fansNumText = findViewById(R.id.txt_fans_num);
        attentionNumText = findViewById(R.id.txt_attention_num);
        commentNumText = findViewById(R.id.txt_comment_num);
        certificationText = findViewById(R.id.txt_certification);
        regionText = findViewById(R.id.txt_region);
        introductionText = findViewById(R.id.txt_introduction);

        getResources().getDimensionPixelSize(R.dimen.DIMEN_44DP);
        headerHeight = getResources().getDimensionPixelSize(R.dimen.DIMEN_240DP);
        minHeaderHeight = getResources().getDimensionPixelSize(R.dimen.DIMEN_50DP);

        viewPager = findViewById(R.id.pager);
        adapter = new PersonalHomePagerAdapter(getSupportFragmentManager(), memberId);
        viewPager.setAdapter(adapter);

        View wrapper = findViewById(R.id.pager_wrapper);
        // Pushes the pager below the full header so its lists start under the expanded header.
        wrapper.setPadding(0, headerHeight, 0, 0);

        tabLayout = findViewById(R.id.sliding_tabs);
        tabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        tabLayout.setSelectedIndicatorColors(ActivityUtils.getThemeColor(this));
        tabLayout.setSelectedTextColors(ActivityUtils.getThemeColor(this));
        tabLayout.setUnSelectedTextColors(getResources().getColor(R.color.color_333333));
        tabLayout.setDistributeEvenly(true);
        tabLayout.setViewPager(viewPager);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tabLayout.getLayoutParams();
        // Places the tabs the scroll range below the container top, so they travel with the
        // container as it is translated.
        lp.topMargin = headerHeight - minHeaderHeight;

        ViewConfiguration vc = ViewConfiguration.get(this);
        touchSlop = vc.getScaledTouchSlop();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();

        interceptionLayout = (TouchInterceptionFrameLayout) findViewById(R.id.container);
        interceptionLayout.setScrollInterceptionListener(mInterceptionListener);
        // Uses the application context because the scroller lives as long as this activity's fling
        // handling, not a single view.
        scroller = new OverScroller(getApplicationContext());

        // Runs after layout, when the content view has a real height to size the container from.
        ScrollUtils.addOnGlobalLayoutListener(interceptionLayout, new Runnable() {
            @Override
            public void run() {
                SmartRefreshLayout.LayoutParams lp = (SmartRefreshLayout.LayoutParams) interceptionLayout.getLayoutParams();

                // Set the height of interceptionLayout
                lp.height = getContentHeight() + headerHeight;
                interceptionLayout.requestLayout();

                // Reapplies the current translation so the overlay, image and title match it after
                // the first layout.
                updateViews();
            }
        });
    }

    /**
     * Height of the activity's content view; it is 0 until that view has been laid out.
     */
    protected int getContentHeight() {
        return findViewById(android.R.id.content).getHeight();
    }

    /**
     * Decides which gestures the container takes over and turns them into header translation and
     * flings.
     */
    private TouchInterceptionFrameLayout.TouchInterceptionListener mInterceptionListener = new TouchInterceptionFrameLayout.TouchInterceptionListener() {
        @Override
        public boolean shouldInterceptTouchEvent(MotionEvent ev, boolean moving, float diffX, float diffY) {
            // A mostly horizontal move past the touch slop is left to the ViewPager for tab
            // swiping, unless a vertical drag is already in progress.
            if (!isDragging && touchSlop < Math.abs(diffX) && Math.abs(diffY) < Math.abs(diffX)) {
                return false;
            }

            Scrollable scrollable = getCurrentScrollable();
            if (scrollable == null) {
                isDragging = false;
                return false;
            } else {
                // Looks up the current page's list again; getCurrentScrollable above has already
                // shown the fragment and its view exist.
                recyclerView = (ObservableRecyclerView) getCurrentFragment().getView().findViewById(R.id.scroll);
            }

            // The header may only expand when the list is scrolled to its very top, i.e. its first
            // item is fully visible; this needs a LinearLayoutManager.
            boolean translatable = (recyclerView != null) && (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0);

            int totalScrollRange = headerHeight - minHeaderHeight;
            int currentTranslationY = (int) ViewPropertyHelper.getTranslationY(interceptionLayout);
            // Pull-to-refresh gets true only while the header is fully expanded and the list is at
            // its top, so a downward pull elsewhere scrolls instead of refreshing.
            if (currentTranslationY >= 0 && translatable) {
                refreshLayout.k(true);
            } else {
                refreshLayout.k(false);
            }

            // With a range of 190, a translation of -190 means the header is fully collapsed and
            // the compact top bar replaces the title.
            if (totalScrollRange <= -currentTranslationY) {
                showTopBar(true);
            } else {
                showTopBar(false);
            }

            // Positive diffY is the finger moving down, which expands the header; negative diffY
            // collapses it.
            boolean scrollingUp = 0 < diffY;
            boolean scrollingDown = diffY < 0;
            if (scrollingUp) {
                // Claims a downward drag only while the header is not fully expanded; otherwise
                // the list gets it.
                if (currentTranslationY < 0) {
                    isDragging = true;
                    return true;
                }
            } else if (scrollingDown) {
                // Claims an upward drag only while the header can still collapse further.
                if (-totalScrollRange < currentTranslationY) {
                    isDragging = true;
                    return true;
                }
            }
            isDragging = false;
            return false;
        }

        @Override
        public void onDownMotionEvent(MotionEvent ev) {
            // Tracks the first pointer so the velocity read on release matches the finger that
            // started the gesture.
            activePointerId = ev.getPointerId(0);
            // Stops any running fling so the header follows the new touch from where it is.
            scroller.forceFinished(true);
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            } else {
                velocityTracker.clear();
            }
            // Remembers the translation at touch-down; move events are offset by the change since
            // then.
            dragStartY = ViewPropertyHelper.getTranslationY(interceptionLayout);
            velocityTracker.addMovement(ev);

        }

        @Override
        public void onMoveMotionEvent(MotionEvent ev, float diffX, float diffY) {
            int totalScrollRange = headerHeight - minHeaderHeight;
            // New translation is the current one plus the move delta, clamped to [-range, 0]; e.g.
            // -100 plus -120 gives -220, clamped to -190.
            float translationY = ViewPropertyHelper.getTranslationY(interceptionLayout) + diffY;
            translationY = ScrollUtils.getFloat(translationY, -totalScrollRange, 0);

            MotionEvent e = MotionEvent.obtainNoHistory(ev);
            // The container moves under the finger, so each event is shifted by the translation
            // gained since touch-down before it feeds the velocity tracker.
            e.offsetLocation(0, translationY - dragStartY);
            velocityTracker.addMovement(e);
            e.recycle();

            updateFlexibleSpace(translationY);
        }

        @Override
        public void onUpOrCancelMotionEvent(MotionEvent ev) {
            isDragging = false;
            if (velocityTracker != null) {
                // Velocity in pixels per second, capped at the system maximum fling velocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityY = velocityTracker.getYVelocity(activePointerId);
                activePointerId = -1;

                scroller.forceFinished(true);

                // Despite its name this is the full Y velocity truncated to int, used as the
                // fling's start speed.
                int signOfVelocityY = (int) velocityY;
                int currentTranslationY = (int) ViewPropertyHelper.getTranslationY(interceptionLayout);
                int minTranslationY = -(headerHeight - minHeaderHeight);
                // Flings only along Y, starting from the current translation and bounded to
                // [-range, 0], the same range as dragging.
                scroller.fling(0, currentTranslationY, 0, signOfVelocityY, 0, 0, minTranslationY, 0);

                // The first frame is posted so it runs after this event is handled; computeFling
                // then reposts itself for each later frame.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        computeFling();
                    }
                });
            }
        }
    };

    /**
     * Reads the theme's action bar size attribute, returning -1 if it cannot be resolved; the
     * TypedArray is recycled after the single read.
     */
    protected int getActionBarSize() {
        TypedValue typedValue = new TypedValue();
        int[] textSizeAttr = new int[]{R.attr.actionBarSize};
        int indexOfAttrTextSize = 0;
        TypedArray a = obtainStyledAttributes(typedValue.data, textSizeAttr);
        int actionBarSize = a.getDimensionPixelSize(indexOfAttrTextSize, -1);
        a.recycle();
        return actionBarSize;
    }

    /**
     * Reapplies the container's current translation to all dependent views without moving it.
     */
    private void updateViews() {
        updateFlexibleSpace(ViewPropertyHelper.getTranslationY(interceptionLayout));
    }


    /**
     * getLayoutDirection needs API 17, hence the version check alongside the RTL test.
     */
    @TargetApi(17)
    private void setTitlePivotX() {
        Configuration config = getResources().getConfiguration();
        if (Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT
                && config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // In right-to-left layouts the title scales from the right edge of the content,
            // elsewhere from the left, so it grows away from its start edge.
            ViewPropertyHelper.setPivotX(toolbarTitle, findViewById(android.R.id.content).getWidth());
        } else {
            ViewPropertyHelper.setPivotX(toolbarTitle, 0);
        }
    }

    /**
     * Switches the top bar between the compact avatar/name/attention view and the title.
     */
    private void showTopBar(boolean show) {
        topAvatarImage.setVisibility(show ? View.VISIBLE : View.GONE);
        topNameText.setVisibility(show ? View.VISIBLE : View.GONE);
        topAttentionButton.setVisibility(show ? View.VISIBLE : View.GONE);
        topTitleText.setVisibility(show ? View.GONE : View.VISIBLE);
    }


    /**
     * Applies one translation to the container and derives the image, overlay and title state from
     * it; called on every drag move, fling frame and after layout.
     */
    private void updateFlexibleSpace(float translationY) {
        // Translate overlay and image
        ViewPropertyHelper.setTranslationY(interceptionLayout, translationY);

        // flexibleRange is usually negative, the lowest point the parallax image may move to.
        int flexibleRange = getActionBarSize() - overlayView.getHeight();
        // The image moves at half the container's speed in the opposite sense, kept between
        // flexibleRange and 0.
        ViewPropertyHelper.setTranslationY(parallaxImage, ScrollUtils.getFloat(-translationY / 2, flexibleRange, 0));
        float overlayRange = headerHeight - getActionBarSize();
        // Overlay opacity grows as the header collapses; with a 240 header and a 56 action bar,
        // overlayRange is 184, so a translation of -92 gives alpha 0.5.
        ViewPropertyHelper.setAlpha(overlayView, ScrollUtils.getFloat(-translationY / overlayRange, 0, 1));

        // Scale title text
        float scale = 1 + ScrollUtils.getFloat((translationY + overlayRange - minHeaderHeight) / overlayRange, 0, MAX_TEXT_SCALE_DELTA);
        setTitlePivotX();
        // Pivot Y of 0 keeps the title's top edge fixed while it scales.
        ViewPropertyHelper.setPivotY(toolbarTitle, 0);
        ViewPropertyHelper.setScaleX(toolbarTitle, scale);
        ViewPropertyHelper.setScaleY(toolbarTitle, scale);
    }

    // Applies the scroller's position frame by frame until the fling is over.
    private void computeFling() {
        boolean scrolling = scroller.computeScrollOffset();
        boolean continues = true;
        float translationY = 0;
        if (scrolling) {
            float currY = scroller.getCurrY();
            float minTranslationY = -(headerHeight - minHeaderHeight);
            if (minTranslationY <= currY && currY <= 0) {
                translationY = currY;
            } else if (currY < minTranslationY) {
                translationY = minTranslationY;
            } else if (!(0 < currY)) {
                translationY = currY;
                continues = false;
            }
        } else {
            // Once the scroller reports it is finished, no further frame is posted and the last
            // applied position stays.
            continues = false;
        }

        if (continues) {
            updateFlexibleSpace(translationY);
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    computeFling();
                }
            });
        }
    }

    /**
     * CacheFragmentStatePagerAdapter returns the cached fragment for the current page, which may
     * be null before that page has been created.
     */
    private Fragment getCurrentFragment() {
        return adapter.getItemAt(viewPager.getCurrentItem());
    }

    /**
     * Returns null when the current page's fragment or its view does not exist yet, which makes
     * the touch listener leave the gesture alone.
     */
    private Scrollable getCurrentScrollable() {
        Fragment f = getCurrentFragment();
        if (f == null) {
            return null;
        }
        View v = f.getView();
        if (v == null) {
            return null;
        }
        return (Scrollable) v.findViewById(R.id.scroll);
    }

    /**
     * Sends a follow (status 1) or unfollow (status 2) request from the logged-in member to
     * memberId; the button style changes only once the server answers.
     */
    private void requestAttention(int status) {
        CTMediaCloudRequest.getInstance().requestPersonalHomePageAttentionStatus(AccountUtils.getMemberId(this), memberId, status, PersonalHomePageAttentionEntity.class, new CmsSubscriber<PersonalHomePageAttentionEntity>(this) {

            @Override
            public void onFailure(String exception) {
                // On failure the buttons are set back to the state before the tap: not followed
                // after a failed follow, followed after a failed unfollow.
                if (status == 1) {
                    setUnattentionedStyle();
                } else {
                    setAttentionedStyle();
                }
            }

            @Override
            public void onSuccess(PersonalHomePageAttentionEntity entity) {
                if (entity == null)
                    return;

                // The server returns the updated follower count, which replaces the one shown in
                // the header.
                fansNumText.setText("" + entity.getFans_num());
                if (status == 1) {
                    setAttentionedStyle();
                } else {
                    setUnattentionedStyle();
                }
                // Toggled only on success, so a failed request leaves the next tap sending the
                // same status again.
                isAttention = !isAttention;
            }
        });
    }

    /**
     * Followed look: grey text with the followed label, applied to both the header and the compact
     * top-bar button so they stay in step.
     */
    private void setAttentionedStyle() {
        topAttentionButton.getDelegate().j(getResources().getColor(R.color.color_e5e5e5));
        topAttentionButton.getDelegate().f(getResources().getColor(R.color.color_ffffff));
        topAttentionButton.setTextColor(getResources().getColor(R.color.color_999999));
        topAttentionButton.setText(getResources().getString(R.string.attentioned_label));

        attentionButton.getDelegate().j(getResources().getColor(R.color.color_e5e5e5));
        attentionButton.getDelegate().f(getResources().getColor(R.color.color_ffffff));
        attentionButton.setTextColor(getResources().getColor(R.color.color_999999));
        attentionButton.setText(getResources().getString(R.string.attentioned_label));
    }

    /**
     * Not-followed look: theme-coloured button with white text and the follow label, again on both
     * buttons.
     */
    private void setUnattentionedStyle() {
        topAttentionButton.getDelegate().j(ActivityUtils.getThemeColor(this));
        topAttentionButton.getDelegate().f(ActivityUtils.getThemeColor(this));
        topAttentionButton.setTextColor(getResources().getColor(R.color.color_ffffff));
        topAttentionButton.setText(getResources().getString(R.string.attention));

        attentionButton.getDelegate().j(ActivityUtils.getThemeColor(this));
        attentionButton.getDelegate().f(ActivityUtils.getThemeColor(this));
        attentionButton.setTextColor(getResources().getColor(R.color.color_ffffff));
        attentionButton.setText(getResources().getString(R.string.attention));
    }

    private void showHomePage(PersonalHomePageEntity entity) {

        // The avatar is loaded into both the large and the top-bar image only when a thumbnail URL
        // exists; otherwise the layout's images stay as they are.
        if (!TextUtils.isEmpty(entity.getThumb())) {
            RequestBuilder<Drawable> url = Glide.with(this).load(entity.getThumb());
            url.placeholder(R.drawable.default_head).into(avatarImage);
            RequestBuilder<Drawable> topUrl = Glide.with(this).load(entity.getThumb());
            topUrl.placeholder(R.drawable.default_head).into(topAvatarImage);
        }

        if (!TextUtils.isEmpty(entity.getNickname())) {
            topNameText.setText("" + entity.getNickname());
            topTitleText.setText(entity.getNickname());
        }
        readNumText.setText("" + entity.getRead_num());
        fansNumText.setText("" + entity.getFans_num());
        attentionNumText.setText("" + entity.getAttention_num());
        commentNumText.setText("" + entity.getComment_num());

        // Region and introduction keep their layout text when the server sends nothing, and get a
        // fixed label prefix otherwise.
        if (!TextUtils.isEmpty(entity.getRegion()))
            regionText.setText("地区：" + entity.getRegion());
        if (!TextUtils.isEmpty(entity.getPersonalintroduction()))
            introductionText.setText("简介：" + entity.getPersonalintroduction());

        // The server's follow state decides which style both buttons start with.
        isAttention = entity.isIs_attention();
        if (!isAttention) {
            setUnattentionedStyle();
        } else {
            setAttentionedStyle();
        }
    }

    /**
     * Last loaded profile; startChat reads its nickname for the chat title and works without it
     * when it is still null.
     */
    private PersonalHomePageEntity entity;

    private void requestHomePage() {
        // Requests the profile of memberId as seen by the logged-in member, whose id is sent
        // alongside it.
        CTMediaCloudRequest.getInstance().requestPersonalHomePage(AccountUtils.getMemberId(this), memberId, PersonalHomePageEntity.class, new CmsSubscriber<PersonalHomePageEntity>(this) {

            @Override
            public void onFailure(String exception) {
            }

            @Override
            public void onSuccess(PersonalHomePageEntity data) {

                if (data == null)
                    return;

                if (data != null) {
                    showHomePage(data);
                    entity = data;
                }
            }
        });
    }

    /**
     * Not logged in leads to the login screen; logged in without an IM session only starts the IM
     * login, so the chat opens on a later tap once an IM user exists.
     */
    private void openChat() {
        if (AccountUtils.isLogin(this)) {
            if (TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                UserInfoManager2.getInstance().loginIM();
            } else {
                startChat();
            }
        } else {
            ActivityUtils.startLoginActivity(this, LoginType.LOGIN);
        }
    }

    private RefreshableFragment refreshableFragment;

    /**
     * Opens a one-to-one conversation whose peer id is the viewed member's id.
     */
    private void startChat() {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(memberId);
        if (entity != null) {
            chatInfo.setChatName(entity.getNickname());
        }
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Viewing this member's footprints requires a login; the target screen is told it is
            // not the viewer's own page.
            case R.id.rl_read_layout:
                if (!AccountUtils.isLogin(this)) {
                    ActivityUtils.startLoginActivity(activity, LoginType.LOGIN);
                } else {
                    intent = new Intent();
                    intent.setClass(this, MyFootprintActivity.class);
                    intent.putExtra("isYourself", false);
                    intent.putExtra("toMemberId", memberId);
                    startActivity(intent);
                    AnimationUtil.setActivityAnimation(this, 0);
                }
                break;
            case R.id.rl_fans_layout:
                // The fans and following lists share one screen, told apart by type 1 or 2.
                intent = new Intent(this, FansActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("toMemberId", memberId);
                startActivity(intent);
                break;
            case R.id.rl_attention_layout:
                intent = new Intent(this, FansActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("toMemberId", memberId);
                startActivity(intent);
                break;
            case R.id.rl_comment_layout:
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                ShareDialogs.showShareDialog(this, new NewsDetailEntity());
                break;
            case R.id.txt_attention:
            // Both follow buttons share one handler: a followed member gets an unfollow request,
            // otherwise a follow request, and guests are sent to log in.
            case R.id.txt_top_attention:
                if (AccountUtils.isLogin(this)) {
                    if (isAttention) {
                        requestAttention(2);
                    } else {
                        requestAttention(1);
                    }
                } else {
                    ActivityUtils.startLoginActivity(this, LoginType.LOGIN);
                }
                break;
            case R.id.txt_msg:
                openChat();
                break;
        }
    }

    /**
     * Refresh is delegated to the current page's fragment when it implements RefreshableFragment;
     * that fragment is expected to report completion through onRefreshFinished.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        Fragment f = getCurrentFragment();
        if (f instanceof RefreshableFragment) {
            ((RefreshableFragment) f).refresh();
        } else {
            // With no refreshable page, the layout gets the same call onRefreshFinished makes,
            // straight away.
            this.refreshLayout.B();
        }
    }

    @Override
    public void onRefreshFinished() {
        refreshLayout.B();
    }

    /**
     * Implemented by page fragments that can reload their list when the header is pulled down.
     */
    public interface RefreshableFragment {
        void refresh();
    }

    /**
     * Builds one PersonalHomePageFragment per tab and caches them so getItemAt can return the
     * fragment on screen.
     */
    private static class PersonalHomePagerAdapter extends CacheFragmentStatePagerAdapter {

        private String memberId;

        public PersonalHomePagerAdapter(FragmentManager fm, String memberId) {
            super(fm);
            this.memberId = memberId;
        }

        /**
         * TITLES and TYPES are parallel: tab i shows TITLES[i] and loads list type TYPES[i], so
         * both must keep the same length and order.
         */
        private static final String[] TITLES = {"全部", "视频", "文稿", "问答", "活动"};

        private static final String[] TYPES = {"all", "video", "article", "faq", "signup"};

        @Override
        protected Fragment createItem(int position) {
            // Each page gets its list type and the viewed member's id as arguments.
            Fragment f = new PersonalHomePageFragment();
            final Bundle args = new Bundle();
            args.putString("list_type", TYPES[position]);
            args.putString("toMemberId", memberId);
            f.setArguments(args);
            return f;
        }

        @Override
        public int getCount() {
            // The tab count comes from TITLES, and createItem indexes TYPES with the same
            // positions.
            return PersonalHomePagerAdapter.TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Fragments that do not implement RefreshableFragment throw ClassCastException here, which
        // is swallowed, leaving the field at its previous value.
        try {
            refreshableFragment = (RefreshableFragment) fragment;
        } catch (Exception ex) {
        }
        super.onAttachFragment(fragment);
    }
}
