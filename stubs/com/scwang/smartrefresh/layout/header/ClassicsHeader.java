/* Stand-in for SmartRefreshLayout's ClassicsHeader (1.1.x): a text header that tells the pull state and the last refresh time. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.DateFormat;
import java.util.Date;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_UPDATE = "上次更新 ";

    private final TextView title, time;
    private int finishDuration = 500;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        title = new TextView(context);
        time = new TextView(context);
        title.setText(REFRESH_HEADER_PULLING);
        addView(title);
        addView(time);
    }

    /** setFinishDuration */
    /** setPrimaryColor: the header's background colour. */
    public ClassicsHeader q(int color) {
        setBackgroundColor(color);
        return this;
    }

    public ClassicsHeader p(int millis) {
        finishDuration = millis;
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        title.setText(state == STATE_WORKING ? REFRESH_HEADER_REFRESHING
                : state == STATE_RELEASE ? REFRESH_HEADER_RELEASE : REFRESH_HEADER_PULLING);
    }

    @Override
    public int onFinish(boolean success) {
        title.setText(REFRESH_HEADER_FINISH);
        time.setText(REFRESH_HEADER_UPDATE + DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date()));
        return finishDuration;
    }
}
