package com.drabetro.cloud.feedback;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.DialogUtils;

import xunwu.jxtvcn.nortato.R;

public class FeedBackHomeActivity extends BaseActivity {
    private EditText contentView;
    private EditText mobileView;
    private Dialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_feedback_home;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        progressDialog = DialogUtils.getInstance(this).createProgressDialog(null);
    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findView(R.id.title_view);
        titleView.setTitle(R.string.feedback);
        titleView.findViewById(R.id.title_left).setOnClickListener(this);
        TextView mine = (TextView) titleView.findViewById(R.id.title_right);
        mine.setText(R.string.my_feedback);
        mine.setVisibility(View.VISIBLE);
        mine.setOnClickListener(this);
        contentView = (EditText) findView(R.id.feedback_content);
        mobileView = (EditText) findView(R.id.feedback_mobile);
        findView(R.id.feedback_submit).setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {

    }

    private void submitFeedback() {
        String content = contentView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.input_feedback);
            return;
        }
        AccountEntity account = AccountUtils.getAccountEntity(this);
        progressDialog.show();
        CTMediaCloudRequest.getInstance().requestFeedback("", "", "", mobileView.getText().toString().trim(),
                account == null ? "" : account.getMemberid(), content, 0, new CmsSubscriber<String>(this) {
                    @Override
                    public void onSuccess(String result) {
                        progressDialog.dismiss();
                        showToast(R.string.feedback_success);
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
        } else if (v.getId() == R.id.title_right) {
            startActivity(new Intent(this, MyFeedbackActivity.class));
        } else if (v.getId() == R.id.feedback_submit) {
            submitFeedback();
        }
    }
}
