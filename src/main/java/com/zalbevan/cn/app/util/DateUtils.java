package com.zalbevan.cn.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Times in the server's millisecond timestamps, shown in the device's time zone. */
public class DateUtils {

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** A countdown "HH:mm:ss" (hours past 24 kept); below zero "00:00:00". */
    public static String formatTime(long millis) {
        long s = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String getTimeTypeTask(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** "yyyy-MM-dd". */
    public static String getTimeFormatOne(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String getTimeHour(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /** "yyyy年MM月dd日". */
    public static String getTimeYearType(long millis) {
        return format("yyyy年MM月dd日", millis);
    }

    /** A timestamp in millis, "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; null when none of these. */
    public static Date getDateTime(String time) {
        if (time == null || time.trim().isEmpty()) {
            return null;
        }
        time = time.trim();
        if (time.matches("\\d+")) {
            return new Date(Long.parseLong(time));
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /** How long ago: "刚刚" under a minute, "N分钟前", "N小时前" within a day, else "yyyy-MM-dd"; "" for null. */
    public static String getTimeType(Date date) {
        if (date == null) {
            return "";
        }
        long ago = System.currentTimeMillis() - date.getTime();
        if (ago < 0 || ago >= 24 * 3600_000L) {
            return format("yyyy-MM-dd", date.getTime());
        }
        if (ago < 60_000L) {
            return "刚刚";
        }
        if (ago < 3600_000L) {
            return ago / 60_000L + "分钟前";
        }
        return ago / 3600_000L + "小时前";
    }
}
