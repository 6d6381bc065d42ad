/*
 * Shows one system notification as HTML in a CmsWebView, with a LoadingView covering it until the
 * page finishes. initView connects the loading view's retry click back to this fragment. It also
 * attaches a web view client whose page-finished callback stops the loading view. afterViewInit
 * then marks the system list as read and starts the first load. Each load, first or retry, starts
 * the loading view and calls loadSystemNotify, which renders the returned content, shows the
 * no-data view or shows the failed view.
 */
package com.drabetro.cloud.message;

import android.os.Bundle;
import android.view.View;

import com.nortato.widget.webview.CloudJsBridge;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.cloud.webview.CmsWebViewClient;
import com.drabetro.cloud.webview.CmsWebViewListener;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsBackgroundSubscriber;

import xunwu.jxtvcn.nortato.R;

public class SystemNotifyFragment extends BaseFragment implements LoadingView.OnFailedClickListener {
   private LoadingView loadingView;
   private CmsWebView webView;

   private void loadSystemNotify() {
      // Seconds since the epoch, taken before the request is sent, so the stored start date is the
      // send time rather than the time the answer arrived.
      final long timestamp = System.currentTimeMillis() / 1000L;
      String memberId = AccountUtils.getMemberId(currentActivity);
      CTMediaCloudRequest.getInstance().requestSystemNotifyUpdate(
          timestamp, memberId, SystemNotifyEntity.class,
          new CmsBackgroundSubscriber<SystemNotifyEntity>(currentActivity) {
             @Override
             public void onSuccess(SystemNotifyEntity systemNotifyEntity) {
                // Saved on every success, including when the entity is null.
                SharePreferenceHelper.setSystemListStartDate(currentActivity, timestamp);
                if(systemNotifyEntity == null) {
                   loadingView.showNoDataView();
                }else {
                   String content = systemNotifyEntity.getContent();
                   // The loading view is not stopped here; only the client's onPageFinished
                   // callback set in initView stops it.
                   webView.loadHtmlData(null, content, "text/html", "UTF-8", "about:blank");
                }
             }

             @Override
             public void onFailure(String error) {
                loadingView.showFailedView();
             }
          });
   }

   @Override
   public void onFailedClick() {
      loadingView.startLoading();
      loadSystemNotify();
   }

   @Override
   protected void afterViewInit() {
      // Marked read before the request runs, so the flag stays set even if loading then fails.
      SharePreferenceHelper.setSystemListReaded(currentActivity, true);
      loadingView.startLoading();
      loadSystemNotify();
   }

   @Override
   protected void initData(Bundle bundle) {

   }

   @Override
   protected void initView(View contentView) {
      loadingView = (LoadingView) findView(R.id.loading_view);
      loadingView.setFailedClickListener(this);

      webView = (CmsWebView) findView(R.id.web_view);
      CloudJsBridge jsBridge = new CloudJsBridge(currentActivity, webView);
      CmsWebViewClient webViewClient = new CmsWebViewClient(currentActivity, jsBridge, null);
      webViewClient.setWebViewListener(new CmsWebViewListener() {
         @Override
         public void onPageFinished(CmsWebView webView, String url) {
            super.onPageFinished(webView, url);
            loadingView.stopLoading();
         }
      });
      webView.setWebViewClient(webViewClient);
   }

   @Override
   protected int getLayoutId() {
      return R.layout.message_system_notify_fragment;
   }

   @Override
   public void onClick(View view) {

   }
}
