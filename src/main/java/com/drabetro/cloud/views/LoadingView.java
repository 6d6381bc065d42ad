package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import xunwu.jxtvcn.nortato.R;

/**
 * Covers a content area while it loads: a progress bar while loading, a retry text after a
 * failure (a tap calls the OnFailedClickListener), a picture and text when there is nothing to
 * show, and nothing once the content has loaded.
 */
public class LoadingView extends FrameLayout {

    public interface OnFailedClickListener {
        void onFailedClick();
    }

    private final ProgressBar progressBar;
    private final TextView messageView;
    private int failTextRes = R.string.load_failed_please_retry;
    private int emptyTextRes = R.string.no_data;
    private boolean loading;
    private boolean failed;
    private OnFailedClickListener failedClickListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            if (failed && failedClickListener != null) {
                failedClickListener.onFailedClick();
            }
        });
        initViews();
    }

    private void show(boolean progress, int textRes, int imageRes, boolean failure) {
        failed = failure;
        setVisibility(VISIBLE);
        progressBar.setVisibility(progress ? VISIBLE : GONE);
        messageView.setVisibility(textRes != 0 ? VISIBLE : GONE);
        if (textRes != 0) {
            messageView.setText(textRes);
            messageView.setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0);
        }
    }

    public void setFailedClickListener(OnFailedClickListener listener) {
        this.failedClickListener = listener;
    }

    public void setErrorClickListener(OnFailedClickListener listener) {
        setFailedClickListener(listener);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setIsLoading(boolean loading) {
        this.loading = loading;
    }

    public void startLoading() {
        loading = true;
        show(true, 0, 0, false);
    }

    public void showLoading() {
        startLoading();
    }

    public void stopLoading() {
        loading = false;
        failed = false;
        setVisibility(GONE);
    }

    public void loadSuccess() {
        stopLoading();
    }

    public void showLoadSuccess() {
        stopLoading();
    }

    public void showSuccess() {
        stopLoading();
    }

    public void hideLoading() {
        stopLoading();
    }

    public void hide() {
        stopLoading();
    }

    public void onLoadFinished() {
        stopLoading();
    }

    public void loadFailed() {
        loading = false;
        show(false, failTextRes, 0, true);
    }

    public void showFailed() {
        loadFailed();
    }

    public void showLoadFailed() {
        loadFailed();
    }

    public void showFailedView() {
        loadFailed();
    }

    public void showError() {
        loadFailed();
    }

    public void showEmpty(int imageRes, int textRes) {
        loading = false;
        show(false, textRes, imageRes, false);
    }

    public void showEmpty() {
        showEmpty(0, emptyTextRes);
    }

    public void showEmptyWithTip(int imageRes, int textRes) {
        showEmpty(imageRes, textRes);
    }

    public void showEmptyView() {
        showEmpty();
    }

    public void showNoData() {
        showEmpty();
    }

    public void showNoDataView() {
        showEmpty();
    }

    public void loadEmpty() {
        showEmpty();
    }

    public void loadNoData() {
        showEmpty();
    }

    public void setFailLayout(int textRes) {
        failTextRes = textRes;
    }

    public void setNoDataLayout(int textRes) {
        emptyTextRes = textRes;
    }

    /** Moves the progress bar down from the top by topMargin pixels. */
    public void setProgressBarLayout(int topMargin) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        params.topMargin = topMargin;
        progressBar.setLayoutParams(params);
    }

    public void setLoadingViewBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /** Back to the first state: loading. */
    /** Shows the spinner; no load is under way yet (isLoading stays false until one starts). */
    public void initViews() {
        show(true, 0, 0, false);
    }

    public void init() {
        initViews();
    }

    public void reset() {
        initViews();
    }
}
