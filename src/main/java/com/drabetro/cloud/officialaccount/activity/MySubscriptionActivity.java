package com.drabetro.cloud.officialaccount.activity;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.officialaccount.entity.PlatformEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

/** The official accounts the member subscribes to ("title" names the screen), each with its unsubscribe button. */
public class MySubscriptionActivity extends PlatformMoreActivity {

    @Override
    protected String getScreenTitle() {
        String title = getIntent().getStringExtra("title");
        return title == null ? super.getScreenTitle() : title;
    }

    @Override
    protected OpenCmsClient requestAccounts(CmsSubscriber<PlatformEntity> subscriber) {
        return CTMediaCloudRequest.getInstance().requestHomeMySubscribe2(0, 0, AccountUtils.getMemberId(this), 1, 50, PlatformEntity.class, subscriber);
    }
}
