/*
 * Lets the user pick a day from a seven-column month grid and returns it to the caller as a
 * year-month-day string in the result extra "date". initData fixes today in GMT+08:00 and the
 * month on display. afterViewInit and changeMonth rebuild the grid from currentDate.YYMM and
 * pre-select the cell matching CalendarUtils.getCurrent(). Cell taps move the single selection,
 * and the previous and next buttons step one month, with the next button hidden once the shown
 * month reaches today's month.
 */
package com.drabetro.cloud.blackvideoList.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.calendar.CalendarBuilder;
import app.videolist.DateAdapter;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.blackvideoList.entity.CalendarEntity;
import com.drabetro.cloud.blackvideoList.entity.DateObject;
import com.cmstopcloud.librarys.utils.CalendarUtils;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.nortato.base.ActivityStack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import xunwu.jxtvcn.nortato.R;

public class CalendarActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener {


    private RecyclerView calendarRecycler;
    /**
     * current选择的年月
     */
    private DateObject currentDate;

    /**
     * 要加载的数据源
     */
    private List<CalendarEntity> days;
    private DateAdapter calendarAdapter;
    private TextView dateTitle;
    /**
     * Static, so every instance shares it and each initData overwrites it.
     */
    public static DateObject today;
    /**
     * Starts as the current date, is replaced by each tapped cell, and is what the confirm button
     * returns.
     */
    private String selectedDate;
    private TextView closeButton;
    private TextView enterButton;
    private ImageView addButton;


    @Override
    protected int getLayoutId() {
        return R.layout.calendar_activity;
    }

    @Override
    protected void afterViewInit() {
        // The same call, with the title text and 5, rebuilds the grid in changeMonth.
        days = CalendarBuilder.buildMonthGrid(currentDate.YYMM, 5);
        selectedDate = currentDate.year + "-" + currentDate.month + "-" + currentDate.day;
        dateTitle.setText(currentDate.YYMM);
        ArrayList<Integer> strings = CalendarUtils.getCurrent();
        for (int i = 0; i < days.size(); i++) {
            // getCurrent is read as day at index 0, month at 1 and year at 2; the matching cell,
            // if it is in this grid, starts selected.
            if (days.get(i).getDay() == strings.get(0) && days.get(i).getMonth() == strings.get(1) && days.get(i).getYear() == strings.get(2)) {
                days.get(i).setDateSelect(true);
            }
        }
        calendarAdapter.setDataList(days);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        today = createToday();
        currentDate = new DateObject(today);
    }

    @Override
    protected void initView() {
        calendarRecycler = (RecyclerView) findViewById(R.id.recy_calendar);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
        calendarRecycler.setLayoutManager(layoutManager);
        calendarAdapter = new DateAdapter(activity);
        calendarAdapter.setOnItemClickListener(this);
        calendarRecycler.setAdapter(calendarAdapter);
        ImageView perBtn = (ImageView) findViewById(R.id.btn_calendar_pre);
        dateTitle = (TextView) findViewById(R.id.tv_calendar_date);
        closeButton = findViewById(R.id.date_close);
        enterButton = findViewById(R.id.date_enter);
        addButton = findViewById(R.id.btn_calendar_add);
        enterButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        perBtn.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    @Override
    public void onRecyclerItemClick(int yPosition, View view) {
        // yPosition indexes days directly, so the adapter must hold this same list.
        CalendarEntity entity = days.get(yPosition);
        TextView textView = view.findViewById(R.id.date_item);
        // The tapped cell is recoloured at once, ahead of the full rebind below.
        textView.setBackground(activity.getResources().getDrawable(R.drawable.date_bac_shape));
        textView.setTextColor(activity.getResources().getColor(com.zt.player.R.color.color_ffffff));
        selectedDate = entity.getYear() + "-" + entity.getMonth() + "-" + entity.getDay();
        entity.setDateSelect(true);
        // Clears every other cell so only one stays selected.
        for (int i = 0; i < days.size(); i++) {
            if (yPosition != i){
                days.get(i).setDateSelect(false);
            }
        }
        calendarAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_calendar_add: {
                changeMonth(1);
            }
            break;
            case R.id.btn_calendar_pre: {
                changeMonth(-1);
            }
            break;
            case R.id.date_close: {
                finish();
            }
            break; //关闭

            case R.id.date_enter: { //确认返回日期
                // Confirm does nothing while no date is held.
                if (!TextUtils.isEmpty(selectedDate)) {
                    Intent intent = new Intent();
                    intent.putExtra("date", selectedDate);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    /**
     * 切换月份
     *
     * @param delta 改变多少月，负数向前
     */
    private void changeMonth(int delta) {
        if (calendarAdapter != null) {
            calendarAdapter.clear();
        }
        // The title still shows the month being left, so the year before 年 and the month between 年
        // and 月 are the old values used below.
        String trim = dateTitle.getText().toString().trim();
        String month = trim.substring(trim.indexOf("年") + 1, trim.indexOf("月"));
        String year = trim.substring(0, trim.indexOf("年"));

        // Only steps of +1 and -1 are passed, so a rollover sets month 12 of the previous year or
        // month 1 of the next year directly.
        if (currentDate.month + delta <= 0) {  //切换年份至上一年
            currentDate.setMonth(12);
            currentDate.setYear(currentDate.year - 1);
        } else if (currentDate.month + delta > 12) {  //切换年份至下一年
            currentDate.setMonth(1);
            currentDate.setYear(currentDate.year + 1);
        } else {
            currentDate.setMonth(currentDate.month + delta);
        }
        currentDate.resetDate();
        dateTitle.setText(currentDate.YYMM);
        days = CalendarBuilder.buildMonthGrid(currentDate.YYMM, 5);
        ArrayList<Integer> strings = CalendarUtils.getCurrent();
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).getDay() == strings.get(0) && days.get(i).getMonth() == strings.get(1) && days.get(i).getYear() == strings.get(2)) {
                days.get(i).setDateSelect(true);
            }
        }

        calendarAdapter.setDataList(days);
        // For forward steps the last check decides: even from month 12 to month 1 the old year is
        // smaller, so the next button hides once the shown month is today's month of today's year
        // or later.
        if (delta > 0) {
            if (Integer.parseInt(year) > currentDate.year) {
                addButton.setVisibility(View.GONE);
                return;
            }
            if (Integer.parseInt(month) > currentDate.month) {
                if (Integer.parseInt(year) < currentDate.year) {
                    addButton.setVisibility(currentDate.year == today.year && currentDate.month >= today.month ? View.GONE : View.VISIBLE);
                    return;
                }
                addButton.setVisibility(View.GONE);

            } else {
                addButton.setVisibility(currentDate.year == today.year && currentDate.month >= today.month ? View.GONE : View.VISIBLE);
            }

        } else {
            // Backward steps always show the next button: normally the old month is larger, and
            // from month 1 to month 12 the old year is larger.
            if (Integer.parseInt(month) < currentDate.month) {
                if (Integer.parseInt(year) > currentDate.year) {
                    addButton.setVisibility(View.VISIBLE);
                    return;
                }
                addButton.setVisibility(View.GONE);

            } else {
                addButton.setVisibility(View.VISIBLE);
            }
        }


    }

    private DateObject createToday() {
        // Fixed at GMT+08:00, so today and the next-button rule follow that zone, not the
        // device's.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));

        return new DateObject(calendar);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this activity through ActivityStack and consumes the key, so no result is
        // set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityStack.getInstance().finishActivityByClass(CalendarActivity.class);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
