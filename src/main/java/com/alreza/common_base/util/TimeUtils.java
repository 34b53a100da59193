/*
 * Static helpers that turn epoch times into Chinese-locale date strings, parse strings back into
 * times, and compute day labels and time spans. getData, getHM, getToday, getDay and getPunchTime
 * take seconds and multiply by 1000, but getWeek, millis2String and the parse methods work in
 * milliseconds. The overloads of millis2String, string2Millis and string2Date that take no format
 * all share DEFAULT_FORMAT. getDataString_1 and getDataString_2 share the public static formatters
 * declared beside them.
 */
package com.alreza.common_base.util;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimeUtils {
    /**
     * Throws even when reached through reflection, so no instance can exist and the class is used
     * only through its static members.
     */
    private TimeUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    //获得时间戳
    public static String getCurString(){
        // The result is in milliseconds, not seconds, so it must be divided by 1000 before it is
        // passed to the seconds-based formatters below.
        return Long.toString(System.currentTimeMillis());
    }
    //huo取日期
    public static String getData(long time){
        // The argument is in seconds, and multiplying by 1000 gives the millisecond value that
        // Date expects.
        Date currentTime = new Date(time * 1000);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String dateString = format.format(currentTime);
        return dateString;
    }
    //获取小时:分钟
    public static String getHM(long time){
        Date currentTime = new Date(time * 1000);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String dateString = format.format(currentTime);
        return dateString;
    }
    //获取日期（yyyy.MM.dd）
    public static String getToday(long time){
        Date currentTime = new Date(time * 1000);
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        String dateString = format.format(currentTime);
        return dateString;
    }

    //获取明天日期
    public static String getTomorrow(){
        Date currentTime = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(currentTime);
        // Adding one DATE lets Calendar roll over month and year ends, so the last day of a month
        // yields the first day of the next.
        calendar.add(Calendar.DATE, 1);
        currentTime = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        String dateString = format.format(currentTime);
        return dateString;
    }

    //获取日期是几号
    public static int getDay(long time){
        Date currentTime = new Date(time * 1000);
        SimpleDateFormat format = new SimpleDateFormat("dd", Locale.CHINA);
        String dateString = format.format(currentTime);
        // Stripping the leading zero turns "05" into "5"; Integer.valueOf would also parse "05" as
        // 5, so the result is the day of the month, 1 to 31, either way.
        if (dateString.startsWith("0")) {
            dateString = dateString.substring(1, dateString.length());
        }
        return Integer.valueOf(dateString);
    }

    // 获取周几
    public static String getWeek(long time){
        String Week = "";

        Calendar c = Calendar.getInstance();
        // Unlike the formatters above, time is treated as milliseconds here, with no
        // multiplication by 1000.
        c.setTime(new Date(time));
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                Week += "周日";
                break;
            case Calendar.MONDAY:
                Week += "周一";
                break;
            case Calendar.TUESDAY:
                Week += "周二";
                break;
            case Calendar.WEDNESDAY:
                Week += "周三";
                break;
            case Calendar.THURSDAY:
                Week += "周四";
                break;
            case Calendar.FRIDAY:
                Week += "周五";
                break;
            // Saturday is the only DAY_OF_WEEK value left after the six cases above, so the
            // default branch covers it.
            default:
                Week += "周六";
                break;
        }
        return Week;
    }

    // 获取打卡时间
    public static String getPunchTime(long time){
        Date currentTime = new Date(time * 1000);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String dateString = format.format(currentTime);
        return dateString;
    }

    /**
     * 默认时间格式
     */
    @SuppressLint("SimpleDateFormat")
    private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * milliseconds to string
     *
     * @param millis milliseconds
     * @return string
     */
    public static String millis2String(final long millis) {
        // Uses the shared pattern yyyy-MM-dd HH:mm:ss in the China locale.
        return millis2String(millis, DEFAULT_FORMAT);
    }

    /**
     * milliseconds to string
     *
     * @param millis milliseconds
     * @param format format
     * @return string
     */
    public static String millis2String(final long millis, @NonNull final DateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * string to milliseconds
     *
     * @param time string
     * @param format format
     * @return milliseconds, -1 if the string cannot be parsed
     */
    public static long string2Millis(final String time, @NonNull final DateFormat format) {
        try {
            // Text that does not match the format throws ParseException, which is caught so that
            // control falls through to return -1.
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * string to milliseconds
     *
     * @param time string
     * @return milliseconds
     */
    public static long string2Millis(final String time) {
        return string2Millis(time, DEFAULT_FORMAT);
    }

    /**
     * string to date
     *
     * @param time string
     * @param format format
     * @return date, null if the string cannot be parsed
     */
    public static Date string2Date(final String time, @NonNull final DateFormat format) {
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * string to date
     *
     * @param time string
     * @return date
     */
    public static Date string2Date(final String time) {
        return string2Date(time, DEFAULT_FORMAT);
    }

    /**
     * Shared mutable formatters created without a locale, so they use the device's default locale.
     */
    public static SimpleDateFormat date_Formater_1 = new SimpleDateFormat("yyyy.MM.dd");
    public static SimpleDateFormat date_Formater_2 = new SimpleDateFormat("yyyy.MM.dd HH:mm");

    /**
     * 格式化日期（yyyy.MM.dd），为空时取当前日期
     */
    public static String getDataString_1(Date date) {
        Date mDate = date;
        // A null date formats the current moment instead of failing.
        if (mDate == null) {
            mDate = new Date();
        }
        return date_Formater_1.format(mDate);
    }

    //求两个时间之差（按精度换算）
    public static int getFitTimeSpanV2(final long startTime, final long endTime, final int precision) {
        // Math.abs makes the order of the two times irrelevant, so start and end may be swapped.
        long delta = Math.abs(startTime - endTime);
        return millis2FitTimeSpanV2(delta, precision);
    }

    /**
     * 按精度把毫秒数换算为整数：0 天，1 小时，2 分钟，3 秒，4 毫秒
     *
     * @param millis    毫秒数
     * @param precision 精度
     * @return 换算后的值，millis 不大于 0 时为 0
     */
    @SuppressLint("DefaultLocale")
    public static int millis2FitTimeSpanV2(long millis, int precision) {
        if (millis <= 0) {
            return 0;
        }
        // A precision above 4 is clamped to 4 (milliseconds), but a negative precision still
        // indexes outside unitLen and throws ArrayIndexOutOfBoundsException.
        precision = Math.min(precision, 4);
        long[] unitLen = {DateUtils.DAY_IN_MILLIS, DateUtils.HOUR_IN_MILLIS, DateUtils.MINUTE_IN_MILLIS,
                DateUtils.SECOND_IN_MILLIS, 1};
        // Integer division truncates. For example, 90,000,000 ms at precision 1 gives 90,000,000 /
        // 3,600,000 = 25 hours, and at precision 0 it gives 1 day, since 86,400,000 fits only
        // once.
        return (int) (millis / unitLen[precision]);
    }

    /**
     * 格式化日期（yyyy.MM.dd HH:mm），为空时取当前日期
     */
    public static String getDataString_2(Date date) {
        Date mDate = date;
        if (mDate == null) {
            mDate = new Date();
        }
        return date_Formater_2.format(mDate);
    }

    // 判断一个日期是不是今天,昨天,其他
    public static String isNow(String DateTaken) {
        String nowDay = "";
        // Input that ObjectUtils.isEmpty reports as empty skips all work, and the method returns
        // the empty string.
        if (!ObjectUtils.isEmpty(DateTaken)) {
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date;
            try {
                // Parsing and then reformatting with the same pattern normalizes the text, so
                // input with a trailing time part compares as its yyyy-MM-dd date alone. If
                // parsing fails, nowDay stays empty and matches neither label.
                date = dateFormatter.parse(DateTaken);
                nowDay = dateFormatter.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            String today = dateFormatter.format(calendar.getTime());

            // Stepping the same Calendar back one day gives yesterday, with Calendar handling
            // month and year rollover.
            calendar.add(Calendar.DATE, -1);
            String yesterday = dateFormatter.format(calendar.getTime());

            if (today.equals(nowDay)) {
                nowDay = "今天";
            } else if (yesterday.equals(nowDay)) {
                nowDay = "昨天";
            } else {
                // Any other date is only logged here and is returned as its normalized yyyy-MM-dd
                // text.
                Loog.i("nowDay：" + nowDay);
            }
        }
        return nowDay;
    }
}
