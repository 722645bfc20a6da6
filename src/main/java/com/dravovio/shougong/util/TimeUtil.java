/*
 * Turns millisecond timestamps into display strings: fixed-pattern formatting through
 * SimpleDateFormat, parsing back to milliseconds, and relative labels. getFeedsTime chooses
 * between a full date, a month-day string, "昨天" or the relative text from diffPastTime, based on
 * calendar distance from a reference time. Every formatter is built per call in the default locale
 * and time zone, and nothing mutable is shared.
 */
package com.dravovio.shougong.util;

import com.flyco.tablayout.utils.SearchUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    /**
     * Zero-based Calendar.MONTH values for May, July, October and December, the months whose
     * preceding month has 30 days; 04 and 06 are octal literals equal to 4 and 6, and the values
     * stay in ascending order for the binary search below.
     */
    private static final int[] SMALL_MONTH = {04, 06, 9, 11};

    /**
     * @param targetTime 时间毫秒
     * @return data
     */
    public static String getFeedsTime(long targetTime) {
        // Uses the system clock as the reference time.
        return TimeUtil.getFeedsTime(targetTime, System.currentTimeMillis());
    }

    /**
     * @param targetTime  目标时间
     * @param currentTime 当前时间
     */
    public static String getFeedsTime(long targetTime, long currentTime) {
        // temp starts at 3 so any case not set below falls to the "MM月dd日" default; 0 means the
        // same day and 1 means yesterday.
        int temp = 3;
        String result;
        Date today, otherDay;
        Calendar toDayCalendar, otherDayCalendar;
        boolean yearFalg, monthFalg;
        today = new Date(currentTime);
        otherDay = new Date(targetTime);
        toDayCalendar = Calendar.getInstance();
        otherDayCalendar = Calendar.getInstance();
        toDayCalendar.setTime(today);
        otherDayCalendar.setTime(otherDay);
        int currentYear = toDayCalendar.get(Calendar.YEAR);
        int targetYear = otherDayCalendar.get(Calendar.YEAR);
        int currentMonth = toDayCalendar.get(Calendar.MONTH);
        int targetMount = otherDayCalendar.get(Calendar.MONTH);
        // Any difference in calendar year shows the full date, even when the target was the
        // previous day.
        yearFalg = (currentYear != targetYear);
        if (yearFalg) {
            result = TimeUtil.formatTime(targetTime, "yyyy年MM月dd日");
        } else {
            monthFalg = (currentMonth != targetMount);
            if (!monthFalg) {
                // Within the same month temp is the day difference: today the 15th and target the
                // 14th gives 1 ("昨天"), and the 15th gives 0. A target later in the month gives a
                // negative value, which takes the default branch.
                temp = toDayCalendar.get(Calendar.DAY_OF_MONTH) - otherDayCalendar.get(Calendar.DAY_OF_MONTH);
            } else if (currentMonth - targetMount == 1) {
                // currentMonth 2 is March, so the previous month is February: 29 days in a leap
                // year gives 29 − 1 = 28, and 28 days in a common year gives 27.
                if (currentMonth == 2) {
                    // Leap year when divisible by 4 but not by 100, or divisible by 400.
                    if ((((currentYear % 4 == 0) && (currentYear % 100 != 0)) || (currentYear % 400 == 0))) {
                        //闰2月
                        if ((Math.abs(toDayCalendar.get(Calendar.DAY_OF_MONTH) - otherDayCalendar.get(Calendar.DAY_OF_MONTH)) == 28)) {
                            temp = 1;
                        }
                    } else {
                        //平2月
                        if ((Math.abs(toDayCalendar.get(Calendar.DAY_OF_MONTH) - otherDayCalendar.get(Calendar.DAY_OF_MONTH)) == 27)) {
                            temp = 1;
                        }
                    }
                } else if (SearchUtils.binarySearch(SMALL_MONTH, currentMonth)) {
                    if ((Math.abs(toDayCalendar.get(Calendar.DAY_OF_MONTH) - otherDayCalendar.get(Calendar.DAY_OF_MONTH)) == 29)) {
                        temp = 1;
                    }
                } else {
                    // Previous month has 31 days, so the 31st against the 1st gives 30.
                    if ((Math.abs(toDayCalendar.get(Calendar.DAY_OF_MONTH) - otherDayCalendar.get(Calendar.DAY_OF_MONTH)) == 30)) {
                        temp = 1;
                    }
                }
            }
            switch (temp) {
                case 0:
                    // Same-day relative text is measured from the real clock, not from the
                    // currentTime argument.
                    result = TimeUtil.diffPastTime(targetTime);
                    break;
                case 1:
                    result = "昨天";
                    break;
                default:
                    result = TimeUtil.formatTime(targetTime, "MM月dd日");
                    break;
            }
        }
        return result;
    }


    /**
     * 以特定的格式输出指定毫秒的时间
     */
    public static String formatTime(long time, String pattern) {
        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException, which is not caught here.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(time));
    }

    /**
     * 以"yyyy-MM-dd"的格式输出指定毫秒的时间
     *
     * @param time 毫秒的时间
     */
    public static String formatTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(time));
    }

    /**
     * 以特定的格式输出指定毫秒的时间
     *
     * @param time 毫秒的时间
     */
    public static String getYmdTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(new Date(time));
    }

    /**
     * 以特定的格式输出指定毫秒的时间
     *
     * @param time 毫秒的时间
     */
    public static String getMdTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("MM.dd");
        return format.format(new Date(time));
    }

    /**
     * 以特定的格式输出指定毫秒的时间
     *
     * @param time 毫秒的时间
     */
    public static String getHourAndMin(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new Date(time));
    }

    /**
     * 以特定的格式输出指定毫秒的时间
     *
     * @param time 毫秒的时间
     */
    public static String getChinaDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format.format(new Date(time));
    }

    /**
     * 获取毫秒时间戳，解析失败返回0
     *
     * @param timeStr 时间字符串
     * @param format  "yyyy-MM-dd HH:mm:ss"
     */
    public static long formatTimeStamp(String timeStr, String format) {
        // Any failure inside the try, such as an unparseable string, leaves the result at 0; the
        // formatter is built before the try, so a bad pattern still throws.
        long time = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        try {
            Date date = simpleDateFormat.parse(timeStr);
            time = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * @param time 目标毫秒时间字符串
     */
    public static String diffTime(String time) {
        long diffSeconds, diffDays, diffHours;
        long MS_PER_DAY = 24 * 3600 * 1000;
        long MS_PER_HOUR = 3600 * 1000;
        long nowMills = System.currentTimeMillis();
        // Input must be a decimal millisecond count; a non-numeric string throws
        // NumberFormatException to the caller.
        long endMills = Long.parseLong(time);
        // Holds milliseconds, not seconds, and is positive when the target lies in the future.
        diffSeconds = (endMills - nowMills);
        // 这里已经含了小时和分钟的差，即：1天12小时4分23秒，主要是除的时候是向下取整的。
        diffDays = (diffSeconds / MS_PER_DAY);
        // diffSeconds%MS_PER_DAY 上面除天之后剩下的毫秒数。
        //返回值不足一个小时的按1小时
        float hour = (diffSeconds % MS_PER_DAY) / (float) MS_PER_HOUR;
        // Hours are truncated, but under one becomes 1: 1 day 30 minutes left gives "1天1小时", and 2
        // h 45 min gives "0天2小时". A past target leaves a negative remainder, so it also shows 1
        // hour, for example "-3天1小时".
        diffHours = hour < 1f ? 1 : (int) hour;
        return diffDays + "天" + diffHours + "小时";
    }

    /**
     * @param timeStamp 过去的毫秒时间
     */
    public static String diffPastTime(long timeStamp) {
        final long MS_PER_MINUTE = 60 * 1000;
        final long MS_PER_DAY = 24 * 3600 * 1000;
        final long MS_PER_HOUR = 3600 * 1000;
        long nowMills = System.currentTimeMillis();
        long diffMills = nowMills - timeStamp;
        long diffDays = (diffMills / MS_PER_DAY);
        long diffHours = (diffMills % MS_PER_DAY / MS_PER_HOUR);
        // Counts every minute in the remainder, not just the minutes past the hour; it is read
        // only when diffHours is 0, where the two agree.
        long diffMins = (diffMills % MS_PER_DAY / MS_PER_MINUTE);
        DecimalFormat df = new DecimalFormat("#0");
        // Returns "" for one day or more, "N小时前" from one hour up, "N分钟前" from 2 to 59 minutes,
        // and "刚刚" otherwise. For example, 90 minutes ago gives "1小时前". A future timestamp under a
        // day yields non-positive values and so gives "刚刚".
        return diffDays == 0 ? (diffHours > 0 ? diffHours + "小时前" : (diffMins > 1 ? df.format(diffMins) + "分钟前" : "刚刚")) : "";
    }

}
