package com.drabetro.cloud.listener;

public interface ClassifyListener {

    void onFilterClick(String type, String category, int position, String title);
}
