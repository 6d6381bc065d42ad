package com.drabetro.cloud.fragments;

import android.support.v4.app.Fragment;

/** A web page in a tab; its LoadListener is told when the page has loaded. */
public class LinkFragment extends Fragment {

    public interface LoadListener {
        void onLoadFinished();
    }
}
