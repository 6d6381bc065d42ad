package com.drabetro.cloud.officialaccount.activity;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.officialaccount.entity.PlatformMainEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

/** An official account's questions and answers ("accountid"): the account, then its answered questions. */
public class PlatformQaHomeActivity extends PublicPlatformDetailActivity {

    @Override
    protected OpenCmsClient requestAccount(CmsSubscriber<PlatformMainEntity> subscriber) {
        return CTMediaCloudRequest.getInstance().requestOAQaHome(AccountUtils.getMemberId(this), accountId, 1, 20, PlatformMainEntity.class, subscriber);
    }
}
