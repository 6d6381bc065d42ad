/*
 * Second step of account deletion: it renders the confirmation text from the document handed over
 * by LogoutAccount1Activity. After the user confirms in an alert dialog, it asks the server to
 * delete the account. On success it posts LogoutAccountEntity(true) on the default EventBus, shows
 * a toast and closes. On failure it shows the server's message.
 */
package com.drabetro.cloud.activities;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.LogoutAccountDocEntity;
import com.drabetro.cloud.entities.LogoutAccountEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.nortato.utils.ScreenUtils;
import com.calnolor.cj_yun.binding.WebConfirmBinding;

import de.greenrobot.event.EventBus;

import xunwu.jxtvcn.nortato.R;

public class LogoutAccount2Activity extends BaseActivity {

    private WebConfirmBinding binding;
    private Dialog progressDialog;
    private LogoutAccountDocEntity docEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout_account2;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ScreenUtils.initScreen(this);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.titleView.setTitle(R.string.account_logout);
        binding.webView.setInitialScale(110);
        binding.webView.clearCache(true);
        ActivityUtils.setWebViewSetting(binding.webView);
        // The doc extra is required here: it is cast and dereferenced at once, and its copywriting
        // text is used again for the confirmation dialog.
        docEntity = (LogoutAccountDocEntity) getIntent().getSerializableExtra("doc");
        binding.webView.loadDataWithBaseURL(null, docEntity.getMakesure(), "text/html", "UTF-8", null);
        // Created once here and reused by every logout attempt.
        progressDialog = DialogUtils.getInstance(this).createProgressDialog(null);
    }

    @Override
    protected void afterViewInit() {
        // An empty listener still makes the layout clickable, so taps on it are consumed there
        // instead of reaching views behind it.
        binding.contentLayout.setOnClickListener(v -> {

        });

        binding.logoutButton.setOnClickListener(v -> {
            DialogUtils dialogUtils = DialogUtils.getInstance(this);
            dialogUtils.createAlertDialog(getString(R.string.account_logout), docEntity.getCopywriting(), null, null, new LogoutDialogListener(this)).show();
        });
    }

    /**
     * The progress dialog is shown for the whole request and dismissed on either outcome, before
     * the toast.
     */
    final void logoutAccount2() {
        progressDialog.show();
        CTMediaCloudRequest.getInstance().logoutAccount(AccountUtils.getMemberId(this), String.class, new CmsSubscriber<String>(this) {
            @Override
            public void onFailure(String message) {
                progressDialog.dismiss();
                showToast(message);
            }

            @Override
            public void onSuccess(String data) {
                progressDialog.dismiss();
                EventBus.getDefault().post(new LogoutAccountEntity(true));
                showToast(R.string.account_logout_success);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
