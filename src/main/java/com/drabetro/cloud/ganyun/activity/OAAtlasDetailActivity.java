/*
 * Shows an official account's picture gallery on the five-style picture detail screen, with a
 * subscribe button in the top view. initData tags the intent item with app id 308, and
 * requestGalleryDetail fetches the gallery and passes it to showGalleryDetail. setupTopView binds
 * the account and its subscribed state once galleryDetail is set. A tap on the subscribe button
 * goes through onSubscribeClick to subscribeAccount or unsubscribeAccount. The subscribing flag
 * keeps these two requests from overlapping, and both are cancelled in onDestroy.
 */
package com.drabetro.cloud.ganyun.activity;

import android.os.Bundle;
import android.view.View;

import com.drabetro.cloud.activities.DetailPicItemFiveActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.GalleryDetailEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.drabetro.cloud.officialaccount.views.PublicPlatformNewsDetailTopView;
import com.drabetro.cloud.views.FiveNewsDetailTopView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import xunwu.jxtvcn.nortato.R;

public class OAAtlasDetailActivity extends DetailPicItemFiveActivity
        implements PublicPlatformNewsDetailTopView.OnSubscribeClickListener {

    /**
     * True while a subscribe or unsubscribe request is in flight. Both callbacks of each request
     * reset it.
     */
    private boolean subscribing;
    /**
     * Kept so onDestroy can cancel a request that is still running.
     */
    private OpenCmsClient subscribeRequest;
    private OpenCmsClient unsubscribeRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_aty_altas_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            this.newItem = (NewItem) getIntent().getSerializableExtra("newItem");
            this.newItem.setAppid(308);
        }
    }

    @Override
    protected void setupTopView() {
        // Nothing is bound until the gallery response has arrived.
        if (this.galleryDetail == null) {
            return;
        }
        // Only this top view type has account and subscribe controls. Other top views skip all
        // binding.
        if ((this.topView instanceof PublicPlatformNewsDetailTopView)) {
            PublicPlatformNewsDetailTopView t = (PublicPlatformNewsDetailTopView) this.topView;
            t.bindAccount(this.galleryDetail.getAccount(), getTopViewData(this.galleryDetail));
            t.setTopCenterVisibility(View.VISIBLE);
            t.refreshAccountView();
            t.setOnSubscribeClickListener(this);
            if (galleryDetail.getAccount() != null) {
                // An issubscribed value of 1 means subscribed, and any other value shows the
                // unsubscribed button.
                setSubscribedState(galleryDetail.getAccount().getIssubscribed() == 1);
            }
        }
    }

    @Override
    protected void findTopView() {
        this.topView = (FiveNewsDetailTopView) findView(R.id.five_detail_news_top_view);
    }

    @Override
    protected void reloadData() {
        // Ignores reloads while a load is running, so repeated taps do not send duplicate
        // requests.
        if (loadingView.isLoading()) {
            return;
        }
        loadingView.startLoading();
        updatePageInfo(0, "");
        requestGalleryDetail();
    }

    @Override
    protected void requestGalleryDetail() {
        loadingView.startLoading();
        detailRequest = CTMediaCloudRequest.getInstance().requestOAAtlasDetail(AccountUtils.getMemberId(OAAtlasDetailActivity.this),
                newItem.getContentid(), GalleryDetailEntity.class, new CmsSubscriber<GalleryDetailEntity>(OAAtlasDetailActivity.this) {
                    @Override
                    public void onSuccess(GalleryDetailEntity result) {
                        detailBar.setNewItem(newItem);
                        showGalleryDetail(result);
                    }

                    @Override
                    public void onFailure(String message) {
                        loadingView.showFailed();
                    }
                });
    }

    @Override
    public void onSubscribeClick(boolean isSubscribed) {
        // Guards run in order: a request already in flight, no account loaded, then the login
        // check. Each one returns without a request.
        if (subscribing) {
            return;
        }
        if (galleryDetail == null || galleryDetail.getAccount() == null) {
            return;
        }
        if (ActivityUtils.isNeedToLogin()) {
            return;
        }
        // The view passes the current state, so a tap toggles it: subscribed leads to unsubscribe,
        // and unsubscribed leads to subscribe.
        if (isSubscribed) {
            unsubscribeAccount();
        } else {
            subscribeAccount();
        }
    }

    /**
     * Has no effect unless the top view has subscribe controls. The two colors are passed with the
     * state.
     */
    private void setSubscribedState(boolean isSubscribed) {
        if (this.topView instanceof PublicPlatformNewsDetailTopView) {
            PublicPlatformNewsDetailTopView t = (PublicPlatformNewsDetailTopView) this.topView;
            t.updateSubscribeButton(isSubscribed, getResources().getColor(R.color.color_7fffffff),
                    getResources().getColor(com.zt.player.R.color.color_ffffff));
        }

    }

    @Override
    protected int getDetailAppId() {
        // Same app id that initData puts on the item.
        return 308;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelApiRequest(subscribeRequest);
        cancelApiRequest(unsubscribeRequest);
    }

    public void subscribeAccount() {
        subscribing = true;
        subscribeRequest = CTMediaCloudRequest.getInstance()
                .subscribeOA(AccountUtils.getMemberId(OAAtlasDetailActivity.this),
                        galleryDetail.getAccount().getAccountId(),
                        PlatformCommon.class, new CmsSubscriber<PlatformCommon>(OAAtlasDetailActivity.this) {
                            @Override
                            public void onSuccess(PlatformCommon result) {
                                // A data value of 1 marks a new subscription. Any other value only
                                // shows the already-subscribed label and leaves the button as it
                                // is.
                                if (result.getData() == 1) {//关注success
                                    setSubscribedState(true);
                                    showToast(R.string.attention_success);
                                } else {
                                    showToast(R.string.attentioned_label);
                                }
                                subscribing = false;
                            }

                            @Override
                            public void onFailure(String message) {
                                showToast(R.string.attention_fail);
                                subscribing = false;
                            }
                        });

    }

    public void unsubscribeAccount() {
        subscribing = true;
        unsubscribeRequest = CTMediaCloudRequest.getInstance()
                .unsubscribeOA(AccountUtils.getMemberId(OAAtlasDetailActivity.this),
                        galleryDetail.getAccount().getAccountId(), PlatformCommon.class,
                        new CmsSubscriber<PlatformCommon>(OAAtlasDetailActivity.this) {
                            @Override
                            public void onSuccess(PlatformCommon result) {
                                // A null result leaves the button unchanged and shows no toast,
                                // but still clears the in-flight flag.
                                if (result != null) {
                                    if (result.getData() == 1) {//取消关注success
                                        setSubscribedState(false);
                                        showToast(R.string.attention_cancel_success);
                                    } else {
                                        showToast(R.string.attention_cancel_fail);
                                    }
                                }
                                subscribing = false;
                            }

                            @Override
                            public void onFailure(String message) {
                                showToast(R.string.attention_cancel_fail);
                                subscribing = false;
                            }
                        });

    }
}
