package com.drabetro.cloud.listener;

public interface RefreshFinishListener {

    void onRefreshFinished();
}
