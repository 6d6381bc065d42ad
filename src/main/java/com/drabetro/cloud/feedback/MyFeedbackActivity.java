package com.drabetro.cloud.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.MemberPostsEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

/** 我的反馈: the feedback the member has sent, as the CMS holds it. */
public class MyFeedbackActivity extends BaseActivity implements LoadingView.OnFailedClickListener {
    private LoadingView loadingView;
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_member_posts;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        TitleView titleView = findView(R.id.title_view);
        titleView.setTitle(R.string.my_feedback);
        titleView.findViewById(R.id.title_left).setOnClickListener(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findView(R.id.list_view)).setAdapter(adapter);
        loadingView = findView(R.id.loading_view);
        loadingView.setFailedClickListener(this);
    }

    @Override
    protected void afterViewInit() {
        load();
    }

    @Override
    public void onFailedClick() {
        load();
    }

    private void load() {
        loadingView.startLoading();
        CTMediaCloudRequest.getInstance().requestMyFeedback(AccountUtils.getMemberId(this), MemberPostsEntity.class,
                new CmsSubscriber<MemberPostsEntity>(this) {
                    @Override
                    public void onSuccess(MemberPostsEntity data) {
                        List<String> rows = new ArrayList<>();
                        for (MemberPostsEntity.Post post : data.getLists()) {
                            rows.add(post.getContent());
                        }
                        adapter.clear();
                        adapter.addAll(rows);
                        if (rows.isEmpty()) {
                            loadingView.showEmpty();
                        } else {
                            loadingView.stopLoading();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        loadingView.loadFailed();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left) {
            finishActi(this, 1);
        }
    }
}
