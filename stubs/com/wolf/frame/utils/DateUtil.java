/*
 * Stand-in for the app framework's com.wolf.frame.utils.DateUtil (no registry serves it).
 * Written from the project's callers: the update check stores a decline time and later counts
 * the days since.
 */
package com.wolf.frame.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and day counting.
 */
public class DateUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private DateUtil() {
    }

    /**
     * The current time formatted with pattern (a SimpleDateFormat pattern).
     */
    public static String getNowDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" time. A text that does not parse gives the epoch, so it
     * counts as long ago.
     */
    public static Date getDateLong(String dateTime) {
        if (dateTime == null) {
            return new Date(0);
        }
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.getDefault()).parse(dateTime.trim());
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    /**
     * Whole days from thenMillis to nowMillis (rounded toward zero).
     */
    public static long getDatePoor(long nowMillis, long thenMillis) {
        return (nowMillis - thenMillis) / DAY_MILLIS;
    }
}
