/*
 * Loads a third-party article detail on top of the shared five-style news detail screen. initData
 * takes the item from the intent and tags it with app id 308, and requestNewsDetail fetches the
 * detail for that item's content id. On success the item's JSON has iframe tags stripped, the
 * detail bar gets the item, the praise state is broadcast on EventBus, and the parent shows the
 * detail.
 */
package com.drabetro.cloud.ganyun.activity;

import android.os.Bundle;

import com.drabetro.cloud.activities.DetailNewsItemFiveActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AttentionStateEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.FastJsonTools;

import de.greenrobot.event.EventBus;

/**
 * 描述：第三方文章详情
 */

public class OAArticleDetailActivity extends DetailNewsItemFiveActivity {

    private String contentId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // Runs after the parent's initData and replaces newItem with the "newItem" extra. The
            // extra must be present, because it is dereferenced right away.
            newItem = (NewItem) getIntent().getSerializableExtra("newItem");
            newItem.setAppid(308);
            contentId = newItem.getContentid();
        }
    }

    @Override
    protected void requestNewsDetail() {
        loadingView.startLoading();
        detailRequest = CTMediaCloudRequest.getInstance().requestOAArticleDetail(AccountUtils.getMemberId(OAArticleDetailActivity.this),
                newItem.getContentid(), NewsDetailEntity.class, new CmsSubscriber<NewsDetailEntity>(OAArticleDetailActivity.this) {
                    @Override
                    public void onSuccess(final NewsDetailEntity result) {
                        try {
                            // Sends the item through JSON so iframe markup can be removed from
                            // every string field at once.
                            String createJsonString = FastJsonTools.createJsonString(newItem);
                            // Example: "<iframe src=x></iframe>abc" becomes "</iframe>abc" here
                            // and "abc" after the next line.
                            String replace = createJsonString.replaceAll("<iframe[^>]*>", "");
                            String end = replace.replace("</iframe>", "");
                            newItem = FastJsonTools
                                    .createJsonBean(end, NewItem.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        detailBar.setNewItem(newItem);
                        //更新点赞状态
                        EventBus.getDefault().post(new AttentionStateEntity(result.getPraise(), newItem.getContentid()));
                        showNewsDetail(result);
                    }

                    @Override
                    public void onFailure(String message) {
                        loadingView.showFailed();
                    }
                });
    }
}
