package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;

import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.fragments.FiveHomeNewsContainers;
import com.drabetro.cloud.views.TitleView;

import xunwu.jxtvcn.nortato.R;

/** A menu's news pages on their own screen ("MenuEntity"), the menu's name (or "title") in the bar. */
public class FindNewsContainersActivity extends BaseFragmentActivity {

    private MenuEntity menuEntity;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_news_containers;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        menuEntity = (MenuEntity) getIntent().getSerializableExtra("MenuEntity");
        title = menuEntity != null && menuEntity.getName() != null ? menuEntity.getName() : getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        TitleView titleView = findViewById(R.id.title_view);
        titleView.setTitle(title);
    }

    @Override
    protected void afterViewInit() {
        Bundle args = new Bundle();
        args.putSerializable("entity", menuEntity);
        FiveHomeNewsContainers containers = new FiveHomeNewsContainers();
        containers.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.news_containers, containers).commit();
    }

    public String getPagePath() {
        return title;
    }

    @Override
    public void onClick(View v) {
    }
}
