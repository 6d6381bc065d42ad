/*
 * One level of menu entries shown in a RecyclerView inside a RelativeLayout. The view stays hidden
 * until setMenuList receives a non-empty list. One entry is laid out as a single-column list and
 * two or more as a two-column grid. Tapping an entry opens the matching activity and, when
 * dataCollect is set, reports the click with the entry name.
 */
package com.drabetro.cloud.ganyun.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.ganyun.adapter.ListMenuAdapter;
import com.nortato.utils.StringUtils2;
import com.nortato.utils.analytics.AnalyticsReporter;

import java.util.List;

import xunwu.jxtvcn.nortato.R;

/**
 * 代表一层次的菜单列表
 */
public class ListMenuView extends RelativeLayout {

    private RecyclerView recyclerView;

    private ListMenuAdapter adapter;

    private String dataCollect;

    public ListMenuView(Context context) {
        super(context);
        initView(context);
    }

    public ListMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ListMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        inflate(context, R.layout.ganyun_view_list_menu, this);

        recyclerView = findViewById(R.id.ganyun_grid_view);

        adapter = new ListMenuAdapter();

        // The view starts hidden, so an empty menu takes no space.
        setVisibility(GONE);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // getContext() is cast to Activity, so this view must be created with an Activity
            // context.
            ActivityUtils.startActivity((Activity) getContext(), this.adapter.getData().get(position));
            // A click is reported only when setDataCollect has been given a non-empty value.
            if (!StringUtils2.isEmpty(dataCollect))
                AnalyticsReporter.getInstance().reportClick(this.adapter.getData().get(position).getName(), dataCollect);
        });
    }

    public void setMenuList(List<MenuEntity> menuList) {
        // A null or empty list hides the view and leaves the adapter's old data in place.
        if (menuList == null || menuList.size() == 0) {
            setVisibility(GONE);
            return;
        }

        // Example: one entry gives a full-width list row, and three entries fill a 2-column grid
        // as 2 + 1.
        if (menuList.size() == 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        }

        setVisibility(VISIBLE);
        // The adapter is attached again on every call, together with the layout manager chosen
        // above.
        recyclerView.setAdapter(adapter);
        adapter.setNewData(menuList);

    }

    public void setDataCollect(String dataCollect) {
        this.dataCollect = dataCollect;
    }
}
