/*
 * Abstract fragment base that only ties Fragment to ScrollableHelper's scrollable-container
 * interface.
 */
package com.drabetro.cloud.fragments;

import android.support.v4.app.Fragment;

import app.common.ScrollableHelper;

public abstract class HeaderViewPagerFragment extends Fragment implements ScrollableHelper.ScrollableContainer {

}
