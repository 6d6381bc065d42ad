/*
 * Shows a tip text above a horizontal strip of single characters that counts down to a start time
 * given in epoch seconds. startCountdown subscribes to a one-second interval, and each tick
 * formats the time left, splits it into one-character items and hands them to the digit adapter.
 * When the end time is reached, the subscription is dropped and the listener's start is called.
 * cancelCountdown stops ticking early, and showLiveEnded swaps the text and hides the strip.
 */
package com.nortato.view.vrvideo.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.utils.DebugLog;
import com.cmstopcloud.librarys.utils.DensityUtil;
import com.nortato.utils.StringUtils2;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import xunwu.jxtvcn.nortato.R;

public class TimeCountRecyclerView extends LinearLayout {

    private RecyclerView countdownRecycler;
    private CountdownDigitAdapter countdownAdapter;
    /**
     * Holds the running ticker; it is null when none runs, and startCountdown, cancelCountdown and
     * the final tick replace or clear it.
     */
    private Subscription subscription;
    private TextView tipText;

    public TimeCountRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeCountRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_time_countdown, this);
        tipText = findViewById(R.id.tv_live_tip_text);
        // 200 of 255 leaves the background partly see-through; the layout must give this view a
        // background, or getBackground returns null here.
        tipText.getBackground().setAlpha(200);
        countdownRecycler = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        countdownRecycler.setLayoutManager(manager);
        countdownAdapter = new CountdownDigitAdapter();
        countdownRecycler.setAdapter(countdownAdapter);
    }

    private String formatCountdown(long endTime) {
        // endTime is in epoch seconds, so the clock is cut to whole seconds before subtracting.
        long countdown = endTime - System.currentTimeMillis() / 1000;
        if (countdown <= 0) return "00:00";
        int seconds = (int) (countdown % 60);
        int minutes = (int) ((countdown / 60) % 60);
        // Hours are not wrapped at 24: 3725 seconds gives 01:02:05, 125 gives 02:05, and 360000
        // gives 100:00:00.
        int hours = (int) (countdown / 3600);
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        return hours > 0 ? formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public void cancelCountdown() {
        if(subscription != null){
            subscription.unsubscribe();
            subscription = null;
        }
    }

    public void showLiveEnded() {
        tipText.setText(R.string.live_end);
        // getDimension returns pixels, and px2sp turns them back into the sp units that
        // setTextSize(float) takes.
        tipText.setTextSize(DensityUtil.px2sp(getContext(), getContext().getResources().getDimension(R.dimen.sp_25)));
        countdownRecycler.setVisibility(View.GONE);
    }

    public void startCountdown(final long endTime, final CountdownListener listener) {
        tipText.setTextSize(DensityUtil.px2sp(getContext(), getContext().getResources().getDimension(R.dimen.sp_12)));
        tipText.setText(R.string.live_start_time_countdown);
        countdownRecycler.setVisibility(View.VISIBLE);
        // Dropping an earlier ticker keeps two subscriptions from writing into the same adapter.
        if(subscription != null){
            subscription.unsubscribe();
            subscription = null;
        }
        // ticks once per second, refreshing the digits on the main thread
        subscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long tick) {
                        try {
                            String text = formatCountdown(endTime);
                            List<String> list = new ArrayList<String>();
                            // One item per character, so 02:05 becomes 0, 2, :, 0, 5.
                            for (int i = 0; i < text.length(); i++) {
                                list.add(text.substring(i, i + 1));
                            }
                            countdownAdapter.setNewData(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                            DebugLog.error(e.getMessage() + "   |   " + e.getLocalizedMessage());
                        }
                        // Checked after the update so the final 00:00 is shown before start fires;
                        // an end time already past fires on the first tick, which interval emits
                        // at once.
                        if (endTime <= System.currentTimeMillis() / 1000) {
                            subscription.unsubscribe();
                            subscription = null;
                            if (null != listener) {
                                listener.start();
                            }
                        }
                    }
                });
    }

    private class CountdownDigitAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CountdownDigitAdapter() {
            super(R.layout.item_time_countdown);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            LinearLayout timePoint = helper.getView(R.id.ll_time_point);
            TextView text = helper.getView(R.id.tv_time);
            // A colon item shows the ll_time_point view and hides the text view.
            if (StringUtils2.isEqual(":", item)) {
                timePoint.setVisibility(VISIBLE);
                text.setVisibility(GONE);
            } else {
                timePoint.setVisibility(GONE);
                text.setVisibility(VISIBLE);
                text.setText(item);
            }
        }
    }

    public interface CountdownListener {
        void start();
    }
}
