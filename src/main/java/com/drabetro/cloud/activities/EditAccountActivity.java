package com.drabetro.cloud.activities;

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
import com.drabetro.cloud.entities.BaseMemberEntity;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.DialogUtils;

import de.greenrobot.event.EventBus;

import xunwu.jxtvcn.nortato.R;

public class EditAccountActivity extends BaseActivity {
    private EditText nicknameView;
    private TextView introductionView;
    private AccountEntity account;
    private Dialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_edit_account;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        account = AccountUtils.getAccountEntity(this);
        progressDialog = DialogUtils.getInstance(this).createProgressDialog(null);
    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findView(R.id.title_view);
        titleView.setTitle(R.string.edit_account);
        titleView.findViewById(R.id.title_left).setOnClickListener(this);
        nicknameView = (EditText) findView(R.id.nickname_edit);
        nicknameView.setText(account.getNickname());
        findView(R.id.edit_btn).setOnClickListener(this);
        introductionView = (TextView) findView(R.id.introduction_text);
        introductionView.setText(account.getPersonalintroduction());
        introductionView.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            account.setPersonalintroduction(data.getStringExtra("personalintroduction"));
            AccountUtils.setAccountEntity(this, account);
            introductionView.setText(account.getPersonalintroduction());
        }
    }

    @Override
    protected void afterViewInit() {

    }

    private void submitNickname() {
        final String nickname = nicknameView.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            showToast(R.string.input_nickname);
            return;
        }
        if (nickname.equals(account.getNickname())) {
            finishActi(this, 1);
            return;
        }
        progressDialog.show();
        CTMediaCloudRequest.getInstance().editAccount(account.getMemberid(), "nickname", nickname,
                BaseMemberEntity.class, new CmsSubscriber<BaseMemberEntity>(this) {
                    @Override
                    public void onSuccess(BaseMemberEntity baseMemberEntity) {
                        progressDialog.dismiss();
                        account.setNickname(nickname);
                        AccountUtils.setAccountEntity(activity, account);
                        EventBus.getDefault().post(new LoginAccountEntity(LoginType.LOGIN, true));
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
        } else if (v.getId() == R.id.edit_btn) {
            submitNickname();
        } else if (v.getId() == R.id.introduction_text) {
            startActivityForResult(new Intent(this, EditPersonalIntroductionActivity.class).putExtra("accountEntity", account), 1);
        }
    }
}
