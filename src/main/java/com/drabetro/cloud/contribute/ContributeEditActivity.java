package com.drabetro.cloud.contribute;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cmstopcloud.librarys.utils.DialogUtils;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import xunwu.jxtvcn.nortato.R;

/** 创建投稿: a title and a text sent to the CMS in the member's name; either left empty is refused. */
public class ContributeEditActivity extends BaseActivity {
    private EditText titleView;
    private EditText contentView;
    private Dialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_contribute_edit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        progressDialog = DialogUtils.getInstance(this).createProgressDialog(null);
    }

    @Override
    protected void initView() {
        TitleView title = findView(R.id.title_view);
        title.setTitle(R.string.contribute_create);
        title.findViewById(R.id.title_left).setOnClickListener(this);
        titleView = findView(R.id.contribute_title);
        contentView = findView(R.id.contribute_content);
        findView(R.id.contribute_submit).setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {
    }

    private void submit() {
        String title = titleView.getText().toString().trim();
        String content = contentView.getText().toString().trim();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            showToast(R.string.contribute_input_empty);
            return;
        }
        progressDialog.show();
        CTMediaCloudRequest.getInstance().sendContribution(AccountUtils.getMemberId(this), title, content,
                new CmsSubscriber<String>(this) {
                    @Override
                    public void onSuccess(String result) {
                        progressDialog.dismiss();
                        showToast(R.string.contribute_success);
                        finishActi(activity, 1);
                    }

                    @Override
                    public void onFailure(String msg) {
                        progressDialog.dismiss();
                        showToast(msg);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left) {
            finishActi(this, 1);
        } else if (v.getId() == R.id.contribute_submit) {
            submit();
        }
    }
}
