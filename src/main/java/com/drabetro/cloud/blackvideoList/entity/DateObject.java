package com.drabetro.cloud.blackvideoList.entity;

import java.util.Calendar;
import java.util.Locale;

/** A day of the calendar and its month's title ("yyyy年MM月"). */
public class DateObject {

    public int year;
    public int month;
    public int day;
    public String YYMM;

    public DateObject(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        resetDate();
    }

    public DateObject(DateObject other) {
        year = other.year;
        month = other.month;
        day = other.day;
        resetDate();
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    /** Rebuilds the month's title after the year or month changed. */
    public void resetDate() {
        YYMM = String.format(Locale.CHINESE, "%d年%02d月", year, month);
    }
}
