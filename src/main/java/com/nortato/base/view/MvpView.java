package com.nortato.base.view;

public interface MvpView {

    int getLayoutId();

    void initViews();

    void dismissLoading();
}
