/* Stand-in for SmartRefreshLayout's ClassicsFooter (1.1.x): a text footer that tells the load-more state. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {

    public static String REFRESH_FOOTER_PULLING = "上拉加载更多";
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    private int finishDuration = 500;
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setText(REFRESH_FOOTER_PULLING);
    }

    /** setFinishDuration */
    public ClassicsFooter p(int millis) {
        finishDuration = millis;
        return this;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        setText(noMoreData ? REFRESH_FOOTER_NOTHING : REFRESH_FOOTER_PULLING);
    }

    @Override
    public void onStateChanged(int state) {
        if (!noMoreData) {
            setText(state == STATE_WORKING ? REFRESH_FOOTER_LOADING
                    : state == STATE_RELEASE ? REFRESH_FOOTER_RELEASE : REFRESH_FOOTER_PULLING);
        }
    }

    @Override
    public int onFinish(boolean success) {
        if (!noMoreData) {
            setText(REFRESH_FOOTER_FINISH);
        }
        return finishDuration;
    }
}
