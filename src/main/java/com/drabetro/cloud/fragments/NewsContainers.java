package com.drabetro.cloud.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.common.MenuIndicatorManager;

import com.drabetro.cloud.activities.IndicatorSelectAty;
import com.drabetro.cloud.adapters.NewsPageAdapter;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.MenuEntity;
import com.viewpagerindicator.TabPageIndicatorNum;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

/**
 * A menu's news pages ("entity", a MenuEntity): a tab a sub-menu over a ViewPager of their lists. The subclass
 * makes the page adapter and styles the tabs; its handler puts the sub-menus in once the views are made.
 */
public abstract class NewsContainers extends BaseFragment {

    protected MenuEntity menuEntity;
    protected List<MenuChildEntity> menuList = new ArrayList<>();
    protected int targetMenuId;
    protected boolean changeViewByLink;
    protected boolean hasAttentionUpdate;
    protected View tabBarLayout;
    protected View addMenuIcon;
    protected TabPageIndicatorNum pageIndicator;
    protected ViewPager viewPager;
    protected NewsPageAdapter pageAdapter;
    protected Fragment currentFragment;
    protected Handler handler;

    protected abstract NewsPageAdapter createPageAdapter();

    protected abstract void setTabStyle();

    @Override
    protected void initData(Bundle savedInstanceState) {
        menuEntity = (MenuEntity) getArguments().getSerializable("entity");
        targetMenuId = getArguments().getInt("default_menu_id", -1);
        if (menuEntity != null && menuEntity.getSubmenu() != null) {
            menuList.addAll(menuEntity.getSubmenu());
        }
    }

    @Override
    protected void initView(View contentView) {
        tabBarLayout = findView(R.id.tab_bar_layout);
        addMenuIcon = findView(R.id.add_menu_icon);
        addMenuIcon.setOnClickListener(this);
        pageIndicator = findView(R.id.page_indicator);
        viewPager = findView(R.id.view_pager);
    }

    @Override
    protected void afterViewInit() {
        pageAdapter = createPageAdapter();
        viewPager.setAdapter(pageAdapter);
        pageIndicator.setViewPager(viewPager);
        setTabStyle();
        if (MenuIndicatorManager.getInstance().hasIndicatorUpdate(menuEntity, currentActivity)) {
            ((TextView) addMenuIcon).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.news_indicator_update, 0);
        }
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
    }

    /** The add icon opens the menu's "more" page (the mark of changed sub-menus goes); the sub-menu picked there is shown. */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_menu_icon) {
            MenuIndicatorManager.getInstance().clearIndicatorUpdate(menuEntity, currentActivity);
            ((TextView) addMenuIcon).setCompoundDrawables(null, null, null, null);
            startActivityForResult(new Intent(currentActivity, IndicatorSelectAty.class).putExtra("MenuEntity", menuEntity), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            pageIndicator.setCurrentItem(menuList.indexOf(menuEntity.getSubmenu().get(data.getIntExtra("position", 0))));
        }
    }
}
