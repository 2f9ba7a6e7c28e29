package com.lanlevan.xiaodangrecycle.util;

import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats backend timestamps (milliseconds, passed as text) and countdowns.
 */
public class TimeUtils {

    private TimeUtils() {
    }

    private static String format(String stamp, String pattern) {
        long time = Long.parseLong(stamp.trim());
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public static String stampToDate(String stamp) {
        return format(stamp, "yyyy-MM-dd HH:mm:ss");
    }

    /** "yyyy.MM.dd", used for validity ranges such as "2023.01.01-2023.02.01". */
    public static String stampToDateYMD(String stamp) {
        return format(stamp, "yyyy.MM.dd");
    }

    /** "yyyy-MM-dd", the date of an evaluation. */
    public static String stampToDateSKYMD(String stamp) {
        return format(stamp, "yyyy-MM-dd");
    }

    /** "yyyy-MM-dd": the day, used to group browse history. */
    public static String stampToDateCommon(String stamp) {
        return format(stamp, "yyyy-MM-dd");
    }

    /**
     * The fields of a "yyyy-MM-dd HH:mm:ss" text: {year, month (0 = January), day, hour (0-23),
     * minute, second}; all 0 when the text does not parse.
     */
    public static int[] StringToCalendar(String date) {
        int[] fields = new int[6];
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            fields[0] = calendar.get(Calendar.YEAR);
            fields[1] = calendar.get(Calendar.MONTH);
            fields[2] = calendar.get(Calendar.DAY_OF_MONTH);
            fields[3] = calendar.get(Calendar.HOUR_OF_DAY);
            fields[4] = calendar.get(Calendar.MINUTE);
            fields[5] = calendar.get(Calendar.SECOND);
        } catch (ParseException | NullPointerException e) {
            L.e("TimeUtils", "cannot parse " + date);
        }
        return fields;
    }

    /** Whole hours of a number of seconds, two digits at least. */
    public static String getHours(long seconds) {
        return twoDigits(seconds / 3600);
    }

    /** Minutes left over after the whole hours of a number of seconds. */
    public static String getMins(long seconds) {
        return twoDigits(seconds % 3600 / 60);
    }

    /** Seconds left over after the whole minutes. */
    public static String getSeconds(long seconds) {
        return twoDigits(seconds % 60);
    }

    /**
     * Milliseconds left to "HH:mm:ss" (hours may pass 24).
     */
    public static String formatLongToTimeStr(long millis) {
        long seconds = millis / 1000;
        return getHours(seconds) + ":" + getMins(seconds) + ":" + getSeconds(seconds);
    }

    /**
     * Milliseconds left shown as days, hours, minutes and seconds on four views.
     */
    public static void liveDescCountTime(long millis, TextView dayTv, TextView hourTv, TextView minTv, TextView secTv) {
        long seconds = millis / 1000;
        long days = seconds / (24 * 3600);
        long hours = seconds % (24 * 3600) / 3600;
        dayTv.setText(twoDigits(days));
        hourTv.setText(twoDigits(hours));
        minTv.setText(getMins(seconds));
        secTv.setText(getSeconds(seconds));
    }

    private static String twoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
