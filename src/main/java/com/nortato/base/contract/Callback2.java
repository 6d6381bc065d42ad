package com.nortato.base.contract;

public interface Callback2 {

    void onStart();

    void onComplete();

    void onError2();
}
