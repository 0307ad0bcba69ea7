/*
 * Formats and parses dates with SimpleDateFormat patterns, turns seconds into clock text and
 * relative ages, and works out a weekday's appointment half-day from an AppointmentTimeBean. Many
 * public methods are aliases that only call another one. Each format or parse makes a new
 * SimpleDateFormat in the default time zone and locale, so no formatter is shared between calls or
 * threads.
 */
package com.obletia.digestionpatient.utils;

import android.text.TextUtils;

import com.obletia.digestionpatient.bean.AppointmentTimeBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期格式化与解析
 */
public class DateUtil {

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 按给定格式解析，失败返回null
     */
    public static Date parseDate(String text, String pattern) {
        try {
            // A null text or pattern throws NullPointerException, which is caught here like a
            // parse failure.
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * 依次按 yyyy-MM-dd HH:mm:ss、yyyy-MM-dd HH:mm、yyyy-MM-dd 解析，都不符时返回null
     */
    public static Date parseDate(String text) {
        // The longest pattern is tried first because DateFormat.parse only needs the text to start
        // with a match; if tried first, yyyy-MM-dd would accept a full date-time and drop its
        // time.
        Date date = parseDate(text, "yyyy-MM-dd HH:mm:ss");
        if (date == null) {
            date = parseDate(text, "yyyy-MM-dd HH:mm");
        }
        return date != null ? date : parseDate(text, "yyyy-MM-dd");
    }

    public static Date parse(String text) {
        return parseDate(text);
    }

    public static Date parseDateTime(String text) {
        return parseDate(text);
    }

    public static Date parseDateTimeMinute(String text) {
        return parseDate(text);
    }

    //*----------------------------------------格式化--------------------------------------*//

    /** yyyy-MM-dd */
    public static String formatDate(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    public static String formatToDay(Date date) {
        return formatDate(date);
    }

    public static String toDateString(Date date) {
        return formatDate(date);
    }

    /** yyyy-MM-dd HH */
    public static String formatDateHour(Date date) {
        return format(date, "yyyy-MM-dd HH");
    }

    public static String formatHour(Date date) {
        return formatDateHour(date);
    }

    public static String formatToHour(Date date) {
        return formatDateHour(date);
    }

    public static String toDateHourString(Date date) {
        return formatDateHour(date);
    }

    /** yyyy-MM-dd HH:mm */
    public static String formatDateTimeMinute(Date date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    public static String formatToMinute(Date date) {
        return formatDateTimeMinute(date);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatDateTime(Date date) {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatTimestamp(Date date) {
        return formatDateTime(date);
    }

    public static String getCurrentTimeStr() {
        return formatDateTime(new Date());
    }

    /** yyyyMMddHHmmss，可用于文件名 */
    public static String getCurrentTime() {
        return format(new Date(), "yyyyMMddHHmmss");
    }

    /** yyyy.MM.dd */
    public static String formatYearMonthDayDot(Date date) {
        return format(date, "yyyy.MM.dd");
    }

    /** yyyy.MM.dd HH:mm */
    public static String formatDateTimeDot(Date date) {
        return format(date, "yyyy.MM.dd HH:mm");
    }

    /** MM-dd */
    public static String formatMonthDay(Date date) {
        return format(date, "MM-dd");
    }

    public static String formatShortDate(Date date) {
        return formatMonthDay(date);
    }

    /** HH:mm */
    public static String formatTime(Date date) {
        return format(date, "HH:mm");
    }

    /**
     * MMddHHmmss 组成的整数，用作排序号
     */
    public static int toCompactDateTimeInt(Date date) {
        // At most 1231235959, which fits an int (max 2147483647); since the year is left out, the
        // number orders dates within one year only.
        return Integer.parseInt(format(date, "MMddHHmmss"));
    }

    public static int toSortNo(Date date) {
        return toCompactDateTimeInt(date);
    }

    //*----------------------------------------时长--------------------------------------*//

    /**
     * 按格式解析后的秒数（Unix时间）
     */
    public static String toUnixTimeSeconds(String text, String pattern) {
        Date date = parseDate(text, pattern);
        // A missing or unparsable time counts as already passed, so callers' countdowns show 00:00:00.
        if (date == null) {
            return "0";
        }
        // Milliseconds are divided by 1000, dropping any fraction, and returned as text.
        return String.valueOf(date.getTime() / 1000);
    }

    public static String dateToSeconds(String text, String pattern) {
        return toUnixTimeSeconds(text, pattern);
    }

    /**
     * 秒数显示为 HH:mm:ss
     */
    public static String formatSeconds(long seconds) {
        // 3725 seconds gives 01:02:05; hours are not capped at 24 and widen past 99.
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static String formatDuration(long seconds) {
        return formatSeconds(seconds);
    }

    /**
     * 距今多久：刚刚、x分钟前、x小时前、x天前，超过30天显示日期
     */
    public static String getRelativeTime(Date date) {
        // Whole minutes, truncated; a date in the future gives a negative count and shows as 刚刚.
        // 90 minutes gives 1小时前, and 30 days or more gives the yyyy-MM-dd date.
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return formatDate(date);
    }

    //*----------------------------------------预约时段--------------------------------------*//

    /**
     * 星期一为1 … 星期日为7
     */
    public static int getWeekdayNumber(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar counts Sunday as 1 through Saturday as 7; subtracting 1 makes Monday 1 and
        // Sunday 0, which becomes 7.
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return day == 0 ? 7 : day;
    }

    public static boolean isMorning(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Noon and later count as afternoon.
        return calendar.get(Calendar.HOUR_OF_DAY) < 12;
    }

    /**
     * 该日上午或下午（按时间所在半天）的预约时段，如"08:00-11:30"；当天不接受预约或没有该时段时返回空字符串
     */
    public static String getAppointmentTime(Date date, AppointmentTimeBean bean) {
        AppointmentTimeBean.DayBean day = getDay(bean, getWeekdayNumber(date));
        // Only state 0 lets the day's times through.
        if (day == null || day.getState() != 0) {
            return "";
        }
        // The same date's hour decides the half, so 11:59 reads the up fields and 12:00 the after
        // fields.
        String begin = isMorning(date) ? day.getUpBgn() : day.getAfterBgn();
        String end = isMorning(date) ? day.getUpEnd() : day.getAfterEnd();
        // A half-day with either end empty yields the empty string, which isInAppointmentSlot
        // treats as outside every slot.
        return TextUtils.isEmpty(begin) || TextUtils.isEmpty(end) ? "" : begin + "-" + end;
    }

    /**
     * 时间（HH:mm）是否落在该日对应半天的预约时段内
     */
    public static boolean isInAppointmentSlot(Date date, AppointmentTimeBean bean) {
        String range = getAppointmentTime(date, bean);
        if (TextUtils.isEmpty(range)) {
            return false;
        }
        // Seconds are dropped, so 11:30:59 still compares as 11:30.
        String time = formatTime(date);
        String[] bounds = range.split("-");
        // Plain string comparison works because HH:mm is zero-padded, and both ends count: with
        // 08:00-11:30, 11:30 matches and 11:31 does not.
        return time.compareTo(bounds[0]) >= 0 && time.compareTo(bounds[1]) <= 0;
    }

    private static AppointmentTimeBean.DayBean getDay(AppointmentTimeBean bean, int weekday) {
        switch (weekday) {
            case 1:
                return bean.getDay1();
            case 2:
                return bean.getDay2();
            case 3:
                return bean.getDay3();
            case 4:
                return bean.getDay4();
            case 5:
                return bean.getDay5();
            case 6:
                return bean.getDay6();
            // Every weekday number outside 1 to 6, including 7, reads day 7.
            default:
                return bean.getDay7();
        }
    }
}
