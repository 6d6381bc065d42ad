/*
 * Loads a third-party question detail on the shared five-style news detail screen. initData takes
 * the item from the "newItem" intent extra and tags it with app id 3089. requestNewsDetail fetches
 * the detail for its content id through requestOAAskAnswerDetail and, on success, hands the item
 * to the detail bar and the result to the parent's showNewsDetail. On failure it shows the failed
 * state.
 */
package com.drabetro.cloud.ganyun.activity;

import android.os.Bundle;

import com.drabetro.cloud.activities.DetailNewsItemFiveActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

/**
 * 描述：第三方问题详情
 */

public class OAAskAnswerDetailActivity extends DetailNewsItemFiveActivity {
    private String contentId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            newItem = (NewItem) getIntent().getSerializableExtra("newItem");
            // The extra must be present, because it is dereferenced right away.
            newItem.setAppid(3089);
            contentId = newItem.getContentid();
        }
    }

    @Override
    protected void requestNewsDetail() {
        loadingView.startLoading();
        detailRequest = CTMediaCloudRequest.getInstance().requestOAAskAnswerDetail(AccountUtils.getMemberId(OAAskAnswerDetailActivity.this),
                newItem.getContentid(), NewsDetailEntity.class, new CmsSubscriber<NewsDetailEntity>(OAAskAnswerDetailActivity.this) {
                    @Override
                    public void onFailure(String message) {
                        loadingView.showFailed();
                    }

                    @Override
                    public void onSuccess(NewsDetailEntity result) {
                        // Unlike the article screen, the item is passed on as received, with no
                        // iframe stripping.
                        detailBar.setNewItem(newItem);
                        showNewsDetail(result);
                    }
                });
    }

}
