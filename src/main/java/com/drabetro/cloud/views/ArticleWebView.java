package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.drabetro.cloud.webview.CmsWebView;

/** An article's web view that shows its touches to the screen before scrolling. */
public class ArticleWebView extends CmsWebView {

    public interface OnDispatchTouchListener {
        boolean onWebViewTouch(MotionEvent event);
    }

    private OnDispatchTouchListener dispatchTouchListener;

    public ArticleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDispatchTouchListener(OnDispatchTouchListener listener) {
        dispatchTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (dispatchTouchListener != null && dispatchTouchListener.onWebViewTouch(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
