/*
 * Day checks, text parsing, weekday names, formatting and a countdown; each call makes its own
 * Calendar or SimpleDateFormat, so no formatter is shared between threads.
 */
package com.base.utils;

import android.os.Bundle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times are milliseconds since the epoch, shown in the device's time zone.
 */
public class DateTimeUtil {
    /**
     * Index 0 is Sunday, matching Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for
     * Saturday, once 1 is subtracted.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /**
     * Longest first: parse accepts a matching start, so with the date-only pattern first a date
     * with a time would read as midnight of that day.
     */
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static boolean IsToday(long time) {
        return isSameDay(time, 0);
    }

    public static boolean IsTomorrowday(long time) {
        return isSameDay(time, 1);
    }

    private static boolean isSameDay(long time, int daysFromToday) {
        Calendar day = Calendar.getInstance();
        // Shifting today before comparing handles month and year ends: on day 365 of a 365-day
        // year, adding 1 gives day 1 of the next year.
        day.add(Calendar.DAY_OF_YEAR, daysFromToday);
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(time);
        return day.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" or epoch seconds; null if none
     * fits.
     */
    public static Date StrToDate(String str) {
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        if (str.matches("\\d+")) {
            // All digits are read as seconds, not milliseconds: 1000 gives 1,000,000 ms after the
            // epoch.
            return new Date(Long.parseLong(str) * 1000L);
        }
        for (String pattern : DATE_PATTERNS) {
            try {
                // Only the start of the text must match a pattern; anything after a full match is
                // ignored.
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(str);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * The day of the week, e.g. "星期五".
     */
    public static String formatDate(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String formatTime(long time, String pattern) {
        return formatDateTime(time, pattern);
    }

    public static String formatDateTime(long time, String pattern) {
        // Locale.CHINA sets the language of month and weekday names written by the pattern.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String formatDateTime(Date date) {
        return formatDateTime(date.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    public static Date getTodayDate() {
        return new Date();
    }

    /**
     * Time left until startTime: "betseconds" in all, split into "hours", "minute" and "second";
     * all 0 once it has passed.
     */
    public static Bundle getBetweenTime(long startTime) {
        // Integer division drops part seconds: 3,725,400 ms left gives 3725 s, split into 1 hour,
        // 2 minutes and 5 seconds.
        long seconds = Math.max(0, (startTime - System.currentTimeMillis()) / 1000);
        Bundle bundle = new Bundle();
        bundle.putLong("betseconds", seconds);
        // Hours are not capped at 24, so two days and two hours show as 50 hours.
        bundle.putLong("hours", seconds / 3600);
        bundle.putLong("minute", seconds % 3600 / 60);
        bundle.putLong("second", seconds % 60);
        return bundle;
    }
}
