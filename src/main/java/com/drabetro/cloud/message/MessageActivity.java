/*
 * Hosts the message centre screen: a ViewPager of message fragments with a tab indicator and a
 * back button. initData reads the isPush intent extra and registers the activity as an IM message
 * listener, and onDestroy removes it again. initView wires the pager to MessagePagerAdapter, which
 * builds its fragment list once in its constructor. When the screen was started from a push,
 * initView opens the second page.
 */
package com.drabetro.cloud.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.StatusBarUtils;

import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.viewpagerindicator.TabPageIndicatorNum;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class MessageActivity extends BaseFragmentActivity implements TIMMessageListener {
    private TextView backButton;
    private ViewPager viewPager;
    private TabPageIndicatorNum indicator;

    /**
     * Set from the isPush extra in initData and read in initView, so it only has an effect when
     * initData runs before initView.
     */
    boolean fromPush = false;

    @Override
    protected int getLayoutId() {
        return R.layout.message_activity;
    }

    @Override
    protected void initView() {
        backButton = (TextView) findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);
        BgTool.setTextColorAndIcon(this, backButton, R.string.text_icon_back, R.color.color_333333, true);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The adapter is attached before setViewPager because the indicator builds its tabs from
        // the pager's adapter.
        viewPager.setAdapter(new MessagePagerAdapter(getSupportFragmentManager()));
        indicator = (TabPageIndicatorNum) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);

        List<TIMConversation> list = TIMManager.getInstance().getConversationList();
        for (TIMConversation conversation : list) {
            conversation.getUnreadMessageNum();
        }
        if (fromPush) {
            // Index 1 is SystemNotifyFragment in the adapter's list, so a push launch lands on
            // system notices instead of the push list.
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarStyle(this, -1, true);
        // Registered here and removed in onDestroy, so the IM manager holds the activity only
        // while it is alive.
        TIMManager.getInstance().addMessageListener(this);
        fromPush = getIntent().getBooleanExtra("isPush", false);
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                // The transition animation is applied right after finish so that the closing
                // activity uses it.
                AnimationUtil.setActivityAnimation(this, 1);
                break;
        }
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        return false;
    }

    @Override
    protected void onDestroy() {
        TIMManager.getInstance().removeMessageListener(this);
        super.onDestroy();
    }

    private class MessagePagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = new String[]{getResources().getString(R.string.message),
                getResources().getString(R.string.system_message), getResources().getString(R.string.private_message)};
        private List<BaseFragment> fragments = new ArrayList<>();

        public MessagePagerAdapter(FragmentManager fm) {
            super(fm);
            loadFragments();
        }

        /**
         * Clears the list first, then puts the push-notification page at index 0 and the
         * system-notification page at index 1. getCount and getItem both read this list.
         */
        private void loadFragments() {
            fragments.clear();
            PushNotifyFragment pushNotifyFragment = new PushNotifyFragment();
            fragments.add(pushNotifyFragment);
            SystemNotifyFragment systemNotifyFragment = new SystemNotifyFragment();
            fragments.add(systemNotifyFragment);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position past the end of the title array falls back to the first title instead of
            // throwing.
            return position < titles.length ? titles[position] : titles[0];
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }
    }
}
