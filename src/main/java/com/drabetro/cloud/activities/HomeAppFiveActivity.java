package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.AppDialogs;

import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.entities.SplashMenuEntity;
import com.drabetro.cloud.gservice.a.BroadcastGroup;
import com.drabetro.cloud.fragments.FiveHomeNewsContainers;
import com.drabetro.cloud.fragments.MovieFragment;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.fragments.TVFragment;
import com.drabetro.cloud.officialaccount.fragment.NewPublicPlatformOutFragment;
import com.drabetro.cloud.ganyun.mine.MineFragment;
import com.drabetro.cloud.wechatandweibo.fragment.FiveWeiboWeChatFragment;
import com.nortato.view.tvlive.fragment.TvBroadcastFragment;
import com.nortato.view.tvlive.fragment.TvWatchFragment;
import com.nortato.view.tvlive.service.BroadcastMusicService;
import com.nortato.view.tvlive.widget.BroadcastVoiceControlView;
import com.nortato.utils.PopupManager;
import com.nortato.utils.UpdateFollowUpHelper;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import xunwu.jxtvcn.nortato.R;

/** The home screen of template 5: a bottom bar over the tab fragments. */
public class HomeAppFiveActivity extends BaseFragmentActivity {

    private final List<Integer> tabTitles = new ArrayList<>();
    private final List<Callable<Fragment>> tabFragments = new ArrayList<>();
    private LinearLayout tabBar;
    private BroadcastVoiceControlView voiceControl;
    private int currentTab = -1;

    private void addTab(int titleRes, Callable<Fragment> fragment) {
        tabTitles.add(titleRes);
        tabFragments.add(fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_app_five;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // one line a tab, in bar order; a tab joins when its fragment is in the build
        SplashMenuEntity menus = AppData.getInstance().getSplashMenuEntity(this);
        if (menus != null && menus.getMenu() != null && !menus.getMenu().isEmpty()) {
            addTab(R.string.home_tab_news, () -> withArg(new FiveHomeNewsContainers(), "entity", menus.getMenu().get(0)));
        }
        addTab(R.string.home_tab_wechat, () -> withArg(new FiveWeiboWeChatFragment(), "type", 1));
        addTab(R.string.home_tab_weibo, () -> withArg(new FiveWeiboWeChatFragment(), "type", 0));
        addTab(R.string.home_tab_platform, () -> withArg(new NewPublicPlatformOutFragment(), "entity", new MenuChildEntity()));
        addTab(R.string.home_tab_video, () -> withArg(new MovieFragment(), "menu_id", 114));
        addTab(R.string.home_tab_series, () -> withArg(new TVFragment(), "menu_id", 142));
        addTab(R.string.home_tab_tv, () -> withArg(new TvWatchFragment(), "pageSource", getString(R.string.home_tab_tv)));
        addTab(R.string.home_tab_radio, () -> withArg(new TvBroadcastFragment(), "pageSource", getString(R.string.home_tab_radio)));
        addTab(R.string.home_tab_mine, MineFragment::new);
    }

    private static Fragment withArg(Fragment fragment, String key, Serializable value) {
        Bundle args = new Bundle();
        args.putSerializable(key, value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        tabBar = findView(R.id.home_tab_bar);
        voiceControl = findView(R.id.broadcast_voice_control);
        EventBus.getDefault().register(this);
        for (int i = 0; i < tabTitles.size(); i++) {
            TextView tab = new TextView(this);
            tab.setText(tabTitles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColorStateList(R.color.home_tab_text));
            tab.setTag(i);
            tab.setOnClickListener(this);
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    protected void afterViewInit() {
        if (!tabTitles.isEmpty()) {
            selectTab(0);
        }
        PopupManager.getInstance().requestPopupList();
        if (!AppDialogs.checkAppUpdate(this)) {
            UpdateFollowUpHelper.getInstance().onUpdateDialogDismissed(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof Integer) {
            selectTab((Integer) v.getTag());
        }
    }

    /** The radio that its screen leaves playing shows in the mini controller; the controller's close stops it. */
    public void onEventMainThread(BroadcastGroup msg) {
        switch (msg.getName()) {
            case "MUSIC_PLAY":
                voiceControl.setVisibility(View.VISIBLE);
                voiceControl.setPlaylist(msg.getServices(), msg.getCount());
                break;
            case "MUSIC_PAUSED":
                if (voiceControl.getVisibility() == View.VISIBLE) {
                    voiceControl.pausePlayback();
                }
                break;
            case "MUSIC_STOP":
                voiceControl.setVisibility(View.GONE);
                stopService(new Intent(this, BroadcastMusicService.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment old = currentTab < 0 ? null : manager.findFragmentByTag("tab" + currentTab);
        if (old != null) {
            transaction.hide(old);
            if (old instanceof BaseFragment) {
                ((BaseFragment) old).onTabPauseFragment();
            }
        }
        Fragment fragment = manager.findFragmentByTag("tab" + index);
        if (fragment == null) {
            try {
                fragment = tabFragments.get(index).call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            transaction.add(R.id.home_content, fragment, "tab" + index);
        } else {
            transaction.show(fragment);
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onTabResumeFragment();
            }
        }
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == index);
        }
        currentTab = index;
    }
}
