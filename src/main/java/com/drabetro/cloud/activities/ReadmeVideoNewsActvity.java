package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drabetro.cloud.adapters.ReadmeVideoNewsAdapter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.MenuListEntity;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import java.util.ArrayList;

import xunwu.jxtvcn.nortato.R;

/** A readme part's news ("module_menu_id") in two columns, the part's name ("title") in the bar. */
public class ReadmeVideoNewsActvity extends BaseFragmentActivity {

    private int moduleMenuId;
    private int shareSiteId;
    private String contentId;
    private ReadmeVideoNewsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_readme_video_news;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        moduleMenuId = getIntent().getIntExtra("module_menu_id", 0);
        shareSiteId = getIntent().getIntExtra("share_menu_site_id", 0);
        contentId = getIntent().getStringExtra("content_id");
        ArrayList<String> readIds = getIntent().getStringArrayListExtra("readIdList");
        adapter = new ReadmeVideoNewsAdapter(getIntent().getStringExtra("pageSource"));
        adapter.setReadInfo(readIds, getIntent().getIntExtra("menu_id", 0), shareSiteId);
    }

    @Override
    protected void initView() {
        ((TitleView) findViewById(R.id.title_view)).setTitle(getIntent().getStringExtra("title"));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void afterViewInit() {
        CTMediaCloudRequest.getInstance().requestNewsListData(moduleMenuId + "", shareSiteId, 1, 20, 0, null, contentId,
                AccountUtils.getMemberId(this), null, MenuListEntity.class, new CmsSubscriber<MenuListEntity>(this) {
                    @Override
                    public void onSuccess(MenuListEntity entity) {
                        if (entity.getList() != null && entity.getList().getLists() != null) {
                            adapter.setNewData(entity.getList().getLists());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    @Override
    public void onClick(View v) {
    }
}
