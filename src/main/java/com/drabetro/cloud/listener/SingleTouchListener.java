package com.drabetro.cloud.listener;

public interface SingleTouchListener {

    void onSlideClick(int position);
}
