/*
 * Shows guide slides and then moves to the home screen, reached either by the enter button, which
 * is visible only on the last slide, or by the back key. enterHomeActivity records a click and
 * copies the launching intent so its extras carry over. It targets the home activity, starts it,
 * passes the original intent to DeepLinkHelper.openDeepLink, and finishes with RESULT_OK.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.common.DeepLinkHelper;

import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.base.TemplateManager;
import com.nortato.utils.ScreenUtils;
import com.nortato.utils.analytics.ClickTracker;
import com.nortato.widget.GuideSlideView;

import xunwu.jxtvcn.nortato.R;

public class GuideActivity extends BaseFragmentActivity {

  private GuideSlideView slideView;
  private TextView enterButton;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_guide;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {

  }

  @Override
  protected void initView() {
    ScreenUtils.applyStatusBarMode(this, false);
    slideView = findViewById(R.id.guide_slide_view);
    slideView.setVisibility(View.VISIBLE);
    enterButton = (TextView) findView(R.id.btn_enterapp);
    enterButton.setOnClickListener(this);
    // The listener makes the enter button visible on the last tab and gone on every other tab.
    slideView.setListener(isLastTab -> enterButton.setVisibility(isLastTab ? View.VISIBLE : View.GONE));
    // This lambda replaces the listener set just above, so clicks go to enterHomeActivity rather
    // than onClick.
    enterButton.setOnClickListener(v -> enterHomeActivity());
  }

  @Override
  protected void afterViewInit() {

  }

  @Override
  public void onClick(View view) {

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back leaves the guide for home and consumes the key by returning true.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      enterHomeActivity();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  private void enterHomeActivity() {
    ClickTracker.getInstance().record();
    int currentTemplate = TemplateManager.getTemplates(this);
    Intent transferIntent = DeepLinkHelper.copyBroadcastIntent(getIntent());

    // Every case, including default, sets the same target class, so the template value does not
    // change the destination.
    switch (currentTemplate) {
      case 2:
        transferIntent.setClass(this, HomeAppFiveActivity.class);
        break;
      case 3:
        transferIntent.setClass(this, HomeAppFiveActivity.class);
        break;
      case 4:
        transferIntent.setClass(this, HomeAppFiveActivity.class);
        break;
      case 5:
        transferIntent.setClass(this, HomeAppFiveActivity.class);
        break;
      default:
        transferIntent.setClass(this, HomeAppFiveActivity.class);
        break;
    }
    // News-detail extras are copied from the original intent after the target is set, and
    // openDeepLink runs only after the home activity has been started.
    DeepLinkHelper.applyNewsDetailExtras(transferIntent, getIntent());
    startActivity(transferIntent);
    DeepLinkHelper.openDeepLink(this, getIntent());
    finishActi(this, RESULT_OK);
  }
}
