/*
 * Callbacks a special-topic page implements to reflect request state: loading, empty, error,
 * content and refresh finished.
 */
package com.drabetro.cloud.ganyun.special;

/**
 * 专题页请求回调
 */
public interface SpecialViewCallback {

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showError();

    void showContent();

    void onRefreshComplete();
}
