/*
 * Contract for a news detail screen: refresh, its web view, its detail entity.
 */
package com.drabetro.cloud.ganyun;

import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.webview.CmsWebView;

public interface NewsDetailView {
    void refreshDetail();

    CmsWebView getWebView();

    NewsDetailEntity getNewsDetailEntity();
}
