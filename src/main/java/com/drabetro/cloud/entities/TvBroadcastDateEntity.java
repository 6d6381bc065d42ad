package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

public class TvBroadcastDateEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String day;
    private long endTime;
    private long startTime;
    private String week;
    private boolean selected;

    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public TvBroadcastDateEntity() {
    }

    /** 某一天的节目单日期：day 为 MM-dd，week 为星期，startTime / endTime 为当天零点和次日零点（秒） */
    public TvBroadcastDateEntity(Calendar calendar) {
        Calendar start = (Calendar) calendar.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        this.startTime = start.getTimeInMillis() / 1000L;
        this.endTime = startTime + 24 * 60 * 60;
        this.day = String.format(Locale.CHINA, "%02d-%02d", start.get(Calendar.MONTH) + 1, start.get(Calendar.DAY_OF_MONTH));
        this.week = WEEKS[start.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
