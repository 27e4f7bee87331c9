/*
 * Formats date strings in the yyyy/MM/dd HH:mm:ss pattern and reports parts of the current date.
 * getInstance hands out one shared instance, and the parsing methods share one static
 * SimpleDateFormat. getTimePass turns the gap between a parsed time and now into relative text
 * from string resources, and falls back to 未知时间 on empty or unparsable input.
 */
package com.DalvaVo.campus.utils;

import android.content.Context;
import android.text.TextUtils;

import com.DalvaVo.campus.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class TimeUtils {

    private static TimeUtils timeUtils;
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    private TimeUtils() {
    }

    public static TimeUtils getInstance() {
        if (timeUtils == null) {
            timeUtils = new TimeUtils();
        }
        return timeUtils;
    }

    public String getYYYYMMDD(String input) {
        // Keeps the part before the first space, turning "yyyy/MM/dd HH:mm:ss" into "yyyy/MM/dd";
        // non-empty input without a space makes indexOf return -1 and substring throw.
        return TextUtils.isEmpty(input) ? "未知时间" : input.substring(0, input.indexOf(" "));
    }

    public String getYYYYMMDDHHMM(String input) {
        // Cuts at the last colon and drops the seconds, so "yyyy/MM/dd HH:mm:ss" becomes
        // "yyyy/MM/dd HH:mm".
        return TextUtils.isEmpty(input) ? "未知时间" : input.substring(0, input.lastIndexOf(":"));
    }

    /**
     * Throws ParseException when the start of time does not fit the shared pattern.
     */
    public long getMillis(String time) throws ParseException {
        return simpleDateFormat.parse(time).getTime();
    }

    public String getTimePass(String time, Context context) {
        String result;
        if (TextUtils.isEmpty(time)) {
            result = "未知时间";
        } else {
            try {
                // "yyyy/MM/dd HH:mm:ss"
                Date activityTime = simpleDateFormat.parse(time);
                // A time in the future gives a negative gap and negative minutes, which falls into
                // the recently branch.
                long passTime = System.currentTimeMillis() - activityTime.getTime();
                long minutes = TimeUnit.MILLISECONDS.toMinutes(passTime);
                // Each TimeUnit step truncates: 90 minutes gives 1 hour, 45 days gives 1 month,
                // and 400 days gives 13 months, which is shown as 1 year. Anything under 5 minutes
                // shows the recently string.
                if (minutes < 60) {
                    result = minutes < 5 ? context.getResources().getString(R.string.recently) : context.getResources().getString(
                            R.string.minutes_ago, minutes);
                } else {
                    long hours = TimeUnit.MINUTES.toHours(minutes);
                    if (hours < 24) {
                        result = context.getResources().getString(R.string.hours_ago, hours);
                    } else {
                        long days = TimeUnit.HOURS.toDays(hours);
                        if (days < 30) {
                            result = context.getResources().getString(R.string.day_ago, days);
                        } else {
                            // Months are counted as 30 days, so the month and year values are
                            // approximations.
                            long months = days / 30;
                            if (months < 12) {
                                result = context.getResources().getString(R.string.mouth_ago, months);
                            } else {
                                result = context.getResources().getString(R.string.yeah_ago, months / 12);
                            }

                        }

                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
                result = "未知时间";
            }
        }
        return result;
    }

    /**
     * 获取现在小时
     *
     * @return
     */

    public String getHour() {
        SimpleDateFormat formatter = new SimpleDateFormat("H");
        return formatter.format(new Date());
    }

    /**
     * 获取现在天
     *
     * @return
     */

    public String getDay() {
        SimpleDateFormat formatter = new SimpleDateFormat("d");
        return formatter.format(new Date());
    }

    /**
     * 获取现在月份
     *
     * @return
     */

    public String getMonth() {
        SimpleDateFormat formatter = new SimpleDateFormat("M");
        return formatter.format(new Date());
    }

    /**
     * 获取现在年份
     *
     * @return
     */

    public String getYear() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        return formatter.format(new Date());
    }

    /**
     * 获取当天星期
     *
     * @return
     */

    public String getWeek() {
        SimpleDateFormat formatter = new SimpleDateFormat("E");
        return formatter.format(new Date());
    }
}
