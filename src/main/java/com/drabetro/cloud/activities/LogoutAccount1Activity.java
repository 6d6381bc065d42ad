/*
 * First step of account deletion: it shows the logout agreement fetched from the server in a
 * WebView, and moves on only after the user ticks the agreement box. The fetched
 * LogoutAccountDocEntity is kept and passed to LogoutAccount2Activity. This screen opens that
 * activity, then closes any PrivacyActivity on the activity stack and itself. A failed fetch shows
 * the loading view's failure state, and clicking it retries the request.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.LogoutAccountDocEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.nortato.base.ActivityStack;
import com.nortato.utils.ScreenUtils;
import com.calnolor.cj_yun.binding.AgreementBinding;

import xunwu.jxtvcn.nortato.R;

public class LogoutAccount1Activity extends BaseActivity {

    private AgreementBinding binding;
    private LogoutAccountDocEntity docEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout_account1;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ScreenUtils.initScreen(this);
        // binding is created here and every later method dereferences it, so initView must run
        // before afterViewInit.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.titleView.setTitle(R.string.account_logout);
    }

    @Override
    protected void afterViewInit() {
        // The button is enabled and coloured only while the box is checked. Unchecking disables it
        // and greys it out again.
        binding.agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.nextButton.setEnabled(true);
                binding.nextButton.getHelper().setBackgroundColor(ContextCompat.getColor(this, R.color.selected_color));
            } else {
                binding.nextButton.setEnabled(false);
                binding.nextButton.getHelper().setBackgroundColor(ContextCompat.getColor(this, com.zt.player.R.color.color_999999));
            }
        });

        binding.loadingView.setFailedClickListener(this::loadAgreement);
        binding.nextButton.setOnClickListener(v -> {
            // Taps before the agreement has loaded do nothing, because the next screen needs the
            // document as an extra.
            if (docEntity == null) {
                return;
            }
            Intent intent = new Intent(this, LogoutAccount2Activity.class);
            intent.putExtra("doc", docEntity);
            startActivity(intent);
            AnimationUtil.setActivityAnimation(activity, 0);
            ActivityStack.getInstance().finishActivityByClass(PrivacyActivity.class);
            finish();
        });
        binding.webView.setInitialScale(110);
        binding.webView.clearCache(true);
        ActivityUtils.setWebViewSetting(binding.webView);
        loadAgreement();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Called once at start and again from the failure view's click. A success overwrites docEntity
     * and renders its agreement field as HTML with no base URL.
     */
    private void loadAgreement() {
        binding.loadingView.startLoading();
        CTMediaCloudRequest.getInstance().getLogoutDoc(AccountUtils.getMemberId(this), LogoutAccountDocEntity.class, new CmsSubscriber<LogoutAccountDocEntity>(this) {
            @Override
            public void onSuccess(LogoutAccountDocEntity data) {
                docEntity = data;
                binding.loadingView.stopLoading();
                binding.webView.loadDataWithBaseURL(null, docEntity.getAgreement(), "text/html", "UTF-8", null);
            }

            @Override
            public void onFailure(String message) {
                binding.loadingView.showFailed();
            }
        });
    }

}
