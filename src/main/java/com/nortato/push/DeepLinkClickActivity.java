/*
 * Receives a push or deep-link intent, routes it and then closes itself straight away. When
 * HomeAppFiveActivity is absent from ActivityStack, the same intent is redirected to
 * SplashActivity so the app starts normally. Otherwise, PushManager opens the pushed content
 * directly.
 */
package com.nortato.push;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.drabetro.cloud.activities.HomeAppFiveActivity;
import com.drabetro.cloud.activities.SplashActivity;
import com.drabetro.cloud.utils.DebugLog;
import com.nortato.base.ActivityStack;

public class DeepLinkClickActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleDeepLink(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleDeepLink(intent);
    }



    private void handleDeepLink(Intent intent) {
        DebugLog.error("DeepLinkClickActivity  getIntentData");
        // 接收推送数据：主页未启动时先走启动页
        if (ActivityStack.getInstance().findActivity(HomeAppFiveActivity.class) == null) {
            // setClass changes the target of the received intent, so its data and extras travel on
            // to SplashActivity unchanged.
            startActivity(intent.setClass(this,SplashActivity.class));
        } else {
            PushManager.getInstance().handleIntent(intent,this);
        }
        // Finishing in both branches keeps this pass-through screen off the back stack.
        finish();


    }

}
