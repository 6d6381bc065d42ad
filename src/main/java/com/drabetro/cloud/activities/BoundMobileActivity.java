package com.drabetro.cloud.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.BaseMemberEntity;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.DialogUtils;

import xunwu.jxtvcn.nortato.R;

/** Binds a mobile number to the member (extra "accountEntity"), as commenting asks when the site wants one. */
public class BoundMobileActivity extends BaseActivity {
    private EditText mobileView;
    private AccountEntity account;
    private Dialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_bound_mobile;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        account = (AccountEntity) getIntent().getSerializableExtra("accountEntity");
        if (account == null) {
            account = AccountUtils.getAccountEntity(this);
        }
        progressDialog = DialogUtils.getInstance(this).createProgressDialog(null);
    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findView(R.id.title_view);
        titleView.setTitle(R.string.bound_mobile);
        titleView.findViewById(R.id.title_left).setOnClickListener(this);
        mobileView = (EditText) findView(R.id.mobile_edit);
        findView(R.id.bound_btn).setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {

    }

    private void submitMobile() {
        final String mobile = mobileView.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.input_mobile);
            return;
        }
        progressDialog.show();
        CTMediaCloudRequest.getInstance().editAccount(account.getMemberid(), "mobile", mobile,
                BaseMemberEntity.class, new CmsSubscriber<BaseMemberEntity>(this) {
                    @Override
                    public void onSuccess(BaseMemberEntity baseMemberEntity) {
                        progressDialog.dismiss();
                        account.setMobile(mobile);
                        AccountUtils.setAccountEntity(activity, account);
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
        } else if (v.getId() == R.id.bound_btn) {
            submitMobile();
        }
    }
}
