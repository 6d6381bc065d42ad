/*
 * Builds a flat list of day cells for a month calendar laid out as weekCount rows of seven, each
 * row starting on Sunday. It parses the month text with the shared format, then walks forward one
 * day at a time in three passes: the days before the 1st in the first row, every day of the month,
 * and the following days until the grid is full. Each cell carries year, month, weekday, day of
 * month, the formatted month label and its epoch millis, plus a marker of 2, 1 or 3 for the
 * before, inside and after passes.
 */
package app.calendar;

import com.drabetro.cloud.blackvideoList.entity.CalendarEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @Packate_name : app.calendar
 */
public class CalendarBuilder
{
    /**
     * Parses the month argument and formats every cell's label; input that does not match this
     * pattern makes parse throw.
     */
    private static SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月", Locale.CHINESE);

    /**
     * One day in milliseconds (86,400,000); every step through the grid adds this to the current
     * time.
     */
    private static long dayMillis=24*60*60*1000;
    public static List<CalendarEntity> buildMonthGrid(String month, int weekCount)
    {
        List<CalendarEntity> buildMonth = new ArrayList<CalendarEntity>();
        try
        {
            // total cells of the grid: 7 days per week
            int dayInGridSize = 7 * weekCount;
              // A parse failure jumps to the catch before any cell is added, so the method then
              // returns an empty list.
              Date indexDate = monthFormat.parse(month);

            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.setTime(indexDate);
            calendar.set(Calendar.DAY_OF_MONTH, 1); // 设置为当前月号为1--方便算是那一天
            // DAY_OF_WEEK counts Sunday as 1 through Saturday as 7, so getweekday-1 is the number
            // of cells before the 1st in the first row.
            int getweekday = calendar.get(Calendar.DAY_OF_WEEK); // 得到具体那一天
            long firstDayMillions=calendar.getTimeInMillis();
            // Steps back getweekday days because the loop below adds a day before building each
            // cell. For a 1st on Wednesday (4) this lands on the previous Saturday, and the loop
            // emits Sunday, Monday and Tuesday.
            calendar.setTimeInMillis(firstDayMillions-(getweekday*dayMillis)); // 减去几天 移动到上一月数据




            for(int i=0;i<getweekday-1;i++){
                long current_milliss=calendar.getTimeInMillis();
                calendar.clear();
                calendar.setTimeInMillis(current_milliss+dayMillis);//设置为后一天
                CalendarEntity info = new CalendarEntity(
                        calendar.get(Calendar.YEAR),//设置年
                        calendar.get(Calendar.MONTH)+1,//设置月
                        calendar.get(Calendar.DAY_OF_WEEK), // 设置星期几
                        calendar.get(Calendar.DAY_OF_MONTH),//设置号
                        monthFormat.format(calendar.getTime()),
                        calendar.getTimeInMillis(),2);
                buildMonth.add(info);
            }

            // Resets to the 1st, since the leading loop left the calendar on the day before it.
            calendar.clear();
            calendar.setTime(indexDate);
            calendar.set(Calendar.DAY_OF_MONTH, 1); // 设置为当前月号为1--方便算是那一天
            int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH); // 获取当月天数
             //加当日
            CalendarEntity weekCalendar=new CalendarEntity(
                    calendar.get(Calendar.YEAR),//设置年
                    calendar.get(Calendar.MONTH)+1,//设置月
                    calendar.get(Calendar.DAY_OF_WEEK), // 设置星期几
                    calendar.get(Calendar.DAY_OF_MONTH),//设置号
                    monthFormat.format(calendar.getTime()),
                    calendar.getTimeInMillis(),1);
            buildMonth.add(weekCalendar);

            for(int i=1;i<max;i++){
                long current_milliss=calendar.getTimeInMillis();
                calendar.clear();
                calendar.setTimeInMillis(current_milliss+dayMillis);//设置为后一天
                CalendarEntity info = new CalendarEntity(
                        calendar.get(Calendar.YEAR),//设置年
                        calendar.get(Calendar.MONTH)+1,//设置月
                        calendar.get(Calendar.DAY_OF_WEEK), // 设置星期几
                        calendar.get(Calendar.DAY_OF_MONTH),//设置号
                        monthFormat.format(calendar.getTime()),
                        calendar.getTimeInMillis(),1);
                buildMonth.add(info);


            }
            //下一月
            calendar.clear();
            calendar.setTime(indexDate);
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)); // 设置为当前月号最后
            // Starts from the current size, so only the missing cells are added: for a 31-day
            // month starting on Wednesday with weekCount 6, 3 + 31 = 34 cells exist and 8 are
            // added. If the first two passes already reach the grid size, nothing is added and the
            // list is not trimmed.
            for (int i = buildMonth.size(); i < dayInGridSize; i++) {
                long current_milliss = calendar.getTimeInMillis();
                calendar.clear();
                calendar.setTimeInMillis(current_milliss + dayMillis);//设置为后一天
                CalendarEntity info = new CalendarEntity(
                        calendar.get(Calendar.YEAR),//设置年
                        calendar.get(Calendar.MONTH) + 1,//设置月
                        calendar.get(Calendar.DAY_OF_WEEK), // 设置星期几
                        calendar.get(Calendar.DAY_OF_MONTH),//设置号
                        monthFormat.format(calendar.getTime()),
                        calendar.getTimeInMillis(),
                        3);
                buildMonth.add(info);
            }

        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return buildMonth;
    }

}
