/*
 * Represents one calendar date in two shapes. One is a full cell with a week index, a date string,
 * a timestamp and a month type. The other is a lighter day with a weekday label and a selection
 * flag. Both shapes share the same fields, so whichever constructor is used, the other shape's
 * fields stay at their Java defaults.
 */
package com.drabetro.cloud.blackvideoList.entity;

import java.io.Serializable;

public class CalendarEntity implements Serializable {

	private int year;
	private int month;
	private int week;
	private int day;
	private String dateStr;
	private long time;
	/**
	 * isSelect and isDateSelect are public and also have accessors; setSelect and setDateSelect
	 * write these same fields, so direct writes and setter calls are interchangeable.
	 */
	public boolean isSelect;
	public boolean isDateSelect;
	private String weekday;
	/**
	 * Not checked against the constants below; any int is stored as given, and an entity built
	 * without it holds 0, which matches none of them.
	 */
	private int dateType;
	public static final int lastMonth = 2;
	public static final int nowMonth = 1;
	public static final int nextMonth = 3;

	public CalendarEntity() {

	}

	/**
	 * Leaves weekday null and both selection flags false.
	 */
	public CalendarEntity(int year, int month, int week, int day, String dateStr, long time, int dateType) {
		this.year = year;
		this.month = month;
		this.week = week;
		this.day = day;
		this.dateStr = dateStr;
		this.time = time;
		this.dateType = dateType;
	}

	/**
	 * Leaves week, time and dateType at 0 and dateStr null.
	 */
	public CalendarEntity(int year, int month, int day, String weekday, boolean isSelect) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.weekday = weekday;
		this.isSelect = isSelect;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getWeek() {
		return week;
	}

	public void setWeek(int week) {
		this.week = week;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public String getDateStr() {
		return dateStr;
	}

	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getWeekday() {
		return weekday;
	}

	public void setWeekday(String weekday) {
		this.weekday = weekday;
	}

	public int getDateType() {
		return dateType;
	}

	public void setDateType(int dateType) {
		this.dateType = dateType;
	}

	public boolean isDateSelect() {
		return isDateSelect;
	}

	public void setDateSelect(boolean dateSelect) {
		isDateSelect = dateSelect;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}
}
