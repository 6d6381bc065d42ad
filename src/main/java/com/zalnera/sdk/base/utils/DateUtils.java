/*
 * Formats, parses and compares dates and timestamps for display, using the default time zone and
 * locale except in getUTCTimeString. Most helpers build a fresh SimpleDateFormat per call and
 * return null or an empty string on a bad pattern or input instead of throwing. getLastRefreshTime
 * ties several helpers together: it renders both dates as yyyy-MM-dd, takes their day difference
 * with getDays, and picks a wording, using getWeekStr and isSameWeekDates for the past week. The
 * millisecond constants drive the relative wording of getTimeForShow and the local day numbers in
 * isSameDay, isTomorrow and isYestoday.
 */
package com.zalnera.sdk.base.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateUtils {

	public static final String YMD_FORMAT = "yyyy-MM-dd";
	public static final String MD_FORMAT = "MM-dd";
	public static final String MD_FORMAT_2 = "MM.dd";
	public static final String MD2_FORMAT = "M月d日";
	public static final String HMS_FORMAT = "HH:mm:ss";
	public static final String HM_FORMAT = "HH:mm";
	public static final String YM_FORMAT = "yyyy-MM";
	public static final String YMD_HMS_FORMAT = "yyyy-MM-dd HH:mm:ss";
	public static final String GMT_TIME = "EEE, dd MMM yyyy HH:mm:ss z";
	public static final String GMT_TIME_LOCAL = "EEE MMM dd HH:mm:ss yyyy";
	public static final String MD_HM_FORMAT = "M月d日 HH:mm";
	public static final String YMD_HM_FORMAT = "yyyy-MM-dd HH:mm";
	public static final String YMD2_HM_FORMAT = "yyyy年M月d日 HH:mm";
	
	private static final long MINUTE_MILLIS = 1000 * 60;
	private static final long HOUR_MILLIS = MINUTE_MILLIS * 60;
	private static final long DAY_MILLIS = HOUR_MILLIS * 24;
	private static final long WEEK_MILLIS = DAY_MILLIS * 7;
	/**
	 * Months and years are fixed lengths of 30 and 365 days, not calendar units.
	 */
	private static final long MONTH_MILLIS = DAY_MILLIS * 30;
	private static final long YEAR_MILLIS = DAY_MILLIS * 365;
	
	/**
	 * Constructor of DateUtil
	 */
	private DateUtils() {
	}

	/**
	 * Compare two pairs of time, get time region: (A1 --- A2) and (B1 ---B2).
	 * 
	 * @return
	 * <li> -1 for self own region before the compared region
	 * <li> 0 for overlap
	 * <li> 1 for self own region after the compared region
	 */
	public static int compare(Date a1, Date a2, Date b1, Date b2) {
		// Only strict order counts as before or after: if A ends exactly when B starts, the result
		// is 0 (overlap).
		if (a2.compareTo(b1) < 0) {
			return -1;
		} else if (a1.compareTo(b2) > 0) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Create a date object based on current date.
	 */
	public static Date dateFrom(int daysAfterNow) {
		return dateFrom(new Date(), daysAfterNow);
	}

	/**
	 * Create a date object based on the specified date.
	 */
	public static Date dateFrom(Date day, int daysAfterDay) {
		Calendar now = Calendar.getInstance();
		now.setTime(day);
		// Calendar is lenient by default, so a day of month past the end or below 1 rolls into the
		// next or previous month; negative offsets go back in time.
		now.set(Calendar.DATE, now.get(Calendar.DATE) + daysAfterDay);
		return now.getTime();
	}

	/**
	 * Convert a date object to a text with a specified format pattern.
	 */
	public static String dateToString(Date date, String pattern) {
		DateFormat formatter;
		try {
			// An invalid or null pattern throws here and the method returns null; a null date is
			// not caught and throws from format.
			formatter = new SimpleDateFormat(pattern);
		} catch (Exception ex) {
			LogUtils.error(ex.toString(), ex);
			return null;
		}

		return formatter.format(date);
	}

	public static long getDays(String date1, String date2) {
		if (date1 == null || date1.equals(""))
			return 0;
		if (date2 == null || date2.equals("")) {
			return 0;
		}
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		Date mydate = null;
		long day = 0;
		try {
			date = myFormatter.parse(date1);
			mydate = myFormatter.parse(date2);
			// Returns date1 minus date2 in whole days, truncated toward zero; an empty argument or
			// a parse failure yields 0.
			day = (date.getTime() - mydate.getTime()) / (24 * 60 * 60 * 1000);
		} catch (Exception e) {
		}
		return day;
	}

	/**
	 * 根据时间字符串，获取时间日期描述 如果是当天，显示格式为"16:00" 如果日期差在6天内，格式为"星期三"或"上周三" 其他时候显示日期"8月10日"
	 */
	public static String getLastRefreshTime(long time) {
		String description = "";

		// 当前日期
		Date curDate = new Date(System.currentTimeMillis());
		String strCurDate = DateUtils.dateToString(curDate, "yyyy-MM-dd");

		// 判断和现在相比的日期差
		Date destDate = new Date(time);
		String strDestDate = DateUtils.dateToString(destDate, "yyyy-MM-dd");
		// getDays(dest, now) is negative for past days: a time three days ago gives -3, which
		// takes the weekday branch.
		long offsetDays = DateUtils.getDays(strDestDate, strCurDate);
		if (offsetDays < -6) {
			description = DateUtils.dateToString(destDate, "M月d日");
		} else if (offsetDays >= -6 && offsetDays < -1) {
			Boolean isSameWeek = DateUtils.isSameWeekDates(destDate, curDate);
			description = DateUtils.getWeekStr(strDestDate);
			if (!isSameWeek) {
				// getWeekStr returns a three-character weekday name, so substring(2) keeps its
				// last character and puts the last-week prefix in front of it.
				description = "上周" + description.substring(2);
			}
		} else if (offsetDays == -1) {
			description = "昨天";
		} else if (offsetDays == 0) {
			description = DateUtils.dateToString(destDate, "HH:mm");
		} else {
			// Positive offsets, meaning future days, fall through to month, day and time.
			description = DateUtils.dateToString(destDate, "M月d日 HH:mm");
		}

		return description;
	}
	
	public static Date getNow(){
		return new Date();
	}
	
	public static String getTimeForShow(long aroundTime) {
		String lastTime = "刚刚";
		StringBuilder sb = new StringBuilder();
		long nowTime = System.currentTimeMillis();
		long elapsed = nowTime - aroundTime;
		// Thresholds are strict: 90 minutes is 5,400,000 ms, above HOUR_MILLIS (3,600,000), so
		// integer division gives 1 hour. Exactly 60,000 ms still shows the just-now text, and a
		// future time gives a negative elapsed value and also the just-now text.
		if (elapsed > YEAR_MILLIS) {
			int years = (int) (elapsed / YEAR_MILLIS);
			sb.append(years).append("年前");
		} else if (elapsed > MONTH_MILLIS) {
			int months = (int) (elapsed / MONTH_MILLIS);
			sb.append(months).append("个月前");
		} else if(elapsed > WEEK_MILLIS) {
			int weeks = (int) (elapsed / WEEK_MILLIS);
			sb.append(weeks).append("周前");
		}else if (elapsed > DAY_MILLIS) {
			int days = (int) (elapsed / DAY_MILLIS);
			sb.append(days).append("天前");
		}else if (elapsed > HOUR_MILLIS) {
			int hours = (int) (elapsed / HOUR_MILLIS);
			sb.append(hours).append("小时前");
		}else if (elapsed > MINUTE_MILLIS) {
			int minutes = (int) (elapsed / MINUTE_MILLIS);
			sb.append(minutes).append("分钟前");
		}else {
			sb.append(lastTime);
		}
		return sb.toString();
	}
	
	public static String getUTCTimeString(long utcTime) {
        Calendar gc = GregorianCalendar.getInstance();
        gc.setTimeInMillis(utcTime);
        // The zone is switched after the instant is set, and Calendar recomputes the fields below
        // for GMT from that same instant.
        gc.setTimeZone(TimeZone.getTimeZone("GMT"));
 
        int iWeek = gc.get(Calendar.DAY_OF_WEEK);
        int iDay = gc.get(Calendar.DAY_OF_MONTH);
        int iMonth = gc.get(Calendar.MONTH);
        int iHour = gc.get(Calendar.HOUR_OF_DAY);
        int iMin = gc.get(Calendar.MINUTE);
        int iSec = gc.get(Calendar.SECOND);
        int iYear = gc.get(Calendar.YEAR);
 
        final String WEEK[] = new String[] { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
        final String MONTH[] = new String[] { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct",
                "Nov", "Dec" };
 
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 and MONTH from 0 to 11, so the week index is
        // shifted by one and the month is used as is.
        String _week = WEEK[iWeek - 1];
        String _month = MONTH[iMonth];
        String _day = String.valueOf(iDay);
        if (iDay < 10) {
            _day = "0" + _day;
        }
        String _hour = String.valueOf(iHour);
        if (iHour < 10) {
            _hour = "0" + _hour;
        }
        String _min = String.valueOf(iMin);
        if (iMin < 10) {
            _min = "0" + _min;
        }
        String _sec = String.valueOf(iSec);
        if (iSec < 10) {
            _sec = "0" + _sec;
        }
 
        // Each two-digit field is zero-padded, so hour 9 prints as 09; the order is weekday,
        // month, day, time, year and the UTC suffix.
        return String.format("%s %s %s %s:%s:%s %s UTC", _week, _month, _day, _hour, _min, _sec, iYear);
    }
	
	
	/**
	 * 获取指定日期是星期几
	 */
	public static String getWeek(String date){
		Date curDate = DateUtils.stringToDate(date, "yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		cal.setTime(curDate);
		// EEEE gives the full weekday name in the default locale; the input must match yyyy-MM-dd.
		SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE");
		String week = simpleDateformat.format(cal.getTime());
		return week;
	}
	
	public static String getWeekStr(String date)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(DateUtils.stringToDate(date, "yyyy-MM-dd"));
		// DAY_OF_WEEK is 1 for Sunday through 7 for Saturday, so one of the seven branches always
		// matches.
		String week = String.valueOf(cal.get(Calendar.DAY_OF_WEEK));
		String weekStr = week;
		if ("1".equals(week)) {
			weekStr = "星期日";
		} else if ("2".equals(week)) {
			weekStr = "星期一";
		} else if ("3".equals(week)) {
			weekStr = "星期二";
		} else if ("4".equals(week)) {
			weekStr = "星期三";
		} else if ("5".equals(week)) {
			weekStr = "星期四";
		} else if ("6".equals(week)) {
			weekStr = "星期五";
		} else if ("7".equals(week)) {
			weekStr = "星期六";
		}
		return weekStr;
	}
	
	public static boolean isInSameDay(Date date, Date date2) {
		String a = DateUtils.dateToString(date, "yyyy-MM-dd");
		String b = DateUtils.dateToString(date2, "yyyy-MM-dd");

		// Two dates count as the same day when their yyyy-MM-dd renderings in the default zone
		// match.
		if (a.equals(b)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 比较时间戳是否是同一天
	 * 
	 * @return true是同一天
	 */
	public static boolean isSameDay(long time1, long time2) {
		TimeZone tz = TimeZone.getDefault();
		// Shifts each instant by the zone offset at that instant, then divides by hours and 24 to
		// get a local day number. In UTC+8, 16:00 UTC on day 0 becomes 86,400,000 ms, which is
		// local day 1.
		return (((time1 + tz.getOffset(time1)) / HOUR_MILLIS) / 24)
				== (((time2 + tz.getOffset(time2)) / HOUR_MILLIS) / 24);
	}

	public static boolean isSameWeekDates(Date date1, Date date2) {
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		cal1.setTime(date1);
		cal2.setTime(date2);
		int subYear = cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);
		// Within one year the WEEK_OF_YEAR numbers are compared directly. The cross-year branches
		// also require the earlier-year date to fall in December, so a late-December date numbered
		// as week 1 can match a January date.
		if (0 == subYear) {
			if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2
					.get(Calendar.WEEK_OF_YEAR))
				return true;
		} else if (1 == subYear && Calendar.DECEMBER == cal2.get(Calendar.MONTH)) {
			// 如果12月的最后一周横跨来年第一周的话则最后一周即算做来年的第一周
			if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2
					.get(Calendar.WEEK_OF_YEAR))
				return true;
		} else if (-1 == subYear && Calendar.DECEMBER == cal1.get(Calendar.MONTH)) {
			if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2
					.get(Calendar.WEEK_OF_YEAR))
				return true;
		}
		return false;
	}

	/**
	 * 时间戳是否是今天的。
	 * 注意，每个时区都有自己的一天。
	 */
	public static boolean isToday(long time) {
		return isSameDay(time, System.currentTimeMillis());
	}

	/**
	 * 时间戳是否是明天的
	 */
	public static boolean isTomorrow(long time) {
		TimeZone tz = TimeZone.getDefault();
		long now = System.currentTimeMillis();
		long day1 = ((time + tz.getOffset(time)) / HOUR_MILLIS) / 24;
		long day2 = ((now + tz.getOffset(now)) / HOUR_MILLIS) / 24;
		// A difference of -1 means the time's local day number is one past today's.
		if (day2 - day1 == -1) {
			return true;
		}
		return false;
	}
	
	/**
	 * 时间戳是否是昨天的
	 */
	public static boolean isYestoday(long time) {
		TimeZone tz = TimeZone.getDefault();
		long now = System.currentTimeMillis();
		long day1 = ((time + tz.getOffset(time)) / HOUR_MILLIS) / 24;
		long day2 = ((now + tz.getOffset(now)) / HOUR_MILLIS) / 24;
		// Here the time's local day is one before today's.
		if (day2 - day1 == 1) {
			return true;
		}
		return false;
	}

	/**
	 * Create formatted date string which is a certain days after the system
	 * date.
	 */
	public static String stringFrom(int daysAfterNow, String pattern) {
		Calendar now = Calendar.getInstance();
		now.setTime(new Date());
		// Applies the same lenient day shift as dateFrom to now, then formats the result.
		now.set(Calendar.DATE, now.get(Calendar.DATE) + daysAfterNow);
		DateFormat formatter;
		try {
			formatter = new SimpleDateFormat(pattern);
		} catch (Exception ex) {
			LogUtils.error(ex.toString(), ex);
			return null;
		}

		return formatter.format(now.getTime());
	}

	/**
	 * Create a <code>Date</code> object from a formatted date string.
	 */
	public static Date stringToDate(String date, String pattern) {
		DateFormat formatter;
		try {
			formatter = new SimpleDateFormat(pattern);
		} catch (Exception ex) {
			LogUtils.error(ex.toString(), ex);
			return null;
		}

		Date curDate = null;
		try {
			// A string that does not parse is logged and yields null rather than an exception.
			curDate = formatter.parse(date);
		} catch (ParseException e) {
			LogUtils.error(e.toString(),e);
		}
		return curDate;
	}

	/**
	 * Change date formatted date string to another formatted date string.
	 */
	public static String stringToString(String date, String srcPattern,
			String dstPattern) {
		DateFormat dstFormat;
		DateFormat srcFormat;
		try {
			dstFormat = new SimpleDateFormat(dstPattern);
			srcFormat = new SimpleDateFormat(srcPattern);
		} catch (Exception ex) {
			LogUtils.error(ex.toString(), ex);
			return null;
		}

		String result = "";
		try {
			// A parse failure leaves the empty string as the result, while a bad pattern above
			// returns null.
			result = dstFormat.format(srcFormat.parse(date));
		} catch (ParseException nfe) {
			// the input does not match the source pattern
			System.err.println("This method should work for all date/time strings you find in our data.");
		}

		return result;
	}
}
