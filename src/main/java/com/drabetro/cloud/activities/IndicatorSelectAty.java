package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.views.TitleView;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

/** The "more" page of a category ("MenuEntity"): its sub-menus listed; the one picked goes back as "position". */
public class IndicatorSelectAty extends BaseActivity {

    private MenuEntity menuEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indicator_select;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        menuEntity = (MenuEntity) getIntent().getSerializableExtra("MenuEntity");
    }

    @Override
    protected void initView() {
        TitleView titleView = findView(R.id.title_view);
        titleView.setTitle(getCategoryName());
    }

    @Override
    protected void afterViewInit() {
        List<String> names = new ArrayList<>();
        if (menuEntity != null && menuEntity.getSubmenu() != null) {
            for (MenuChildEntity child : menuEntity.getSubmenu()) {
                names.add(child.getName());
            }
        }
        ListView listView = findView(R.id.indicator_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("position", position));
            finish();
        });
    }

    public String getCategoryName() {
        return menuEntity == null ? "" : menuEntity.getName();
    }

    @Override
    public void onClick(View v) {
    }
}
