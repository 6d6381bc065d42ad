package com.nortato.base.contract;

/** What a presenter tells its view about a load: begun, done, failed (the bases answer the first two). */
public interface Callback2 {

    void resetViews();

    void finishLoading();

    void onLoadFailed();
}
