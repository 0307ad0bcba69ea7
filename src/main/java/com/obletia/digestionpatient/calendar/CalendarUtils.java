/*
 * Picks one month's booking data out of a list of per-month appointment records and flattens it
 * into a date-to-state map for the calendar grid. Matching compares year and month as strings, so
 * the caller's month text must be written the same way as each record's month, as
 * CalendarAdapter's zero-padded "yyyy-MM" key is. Every method catches exceptions, prints the
 * stack trace and falls back to an empty list or map, so a null list yields no states.
 */
package com.obletia.digestionpatient.calendar;

import android.content.Context;

import com.obletia.digestionpatient.bean.AppointDateList;
import com.obletia.digestionpatient.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarUtils {

    public static List<AppointDateList.DayList> getCurrentMonthDays(Context context, List<AppointDateList> currentList) {
        try {
            String date = DateUtil.formatDate(new Date());
            String dateStr[] = date.split("-");
            // Returns the first record whose year and month equal the first two parts of the
            // formatted date; later duplicates are ignored.
            for (AppointDateList item : currentList) {
                if (dateStr[0].equals(item.getYear()) && dateStr[1].equals(item.getMonth())) {
                    return item.getDayList();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static List<AppointDateList.DayList> getMonthDays(Context context, String s, List<AppointDateList> currentList) {
        try {
            // s is split on "-"; a string without "-" yields one part, so reading dateStr[1]
            // throws, and the catch turns that into an empty list.
            String dateStr[] = s.split("-");
            for (AppointDateList item : currentList) {
                if (dateStr[0].equals(item.getYear()) && dateStr[1].equals(item.getMonth())) {
                    return item.getDayList();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static Map<String, Object> getCurrentMonthStates(Context context, List<AppointDateList> currentList) {
        Map<String, Object> dayStates = new HashMap<String, Object>();
        try {
            List<AppointDateList.DayList> dayLists = getCurrentMonthDays(context, currentList);
            for (AppointDateList.DayList item : dayLists) {
                // Values here are "state_week" strings, and a later item with the same date
                // overwrites an earlier one.
                dayStates.put(item.getDate(), item.getState() + "_" + item.getWeek());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dayStates;
    }

    public static Map<String, Object> getMonthStates(Context context, String date, List<AppointDateList> currentList) {
        Map<String, Object> dayStates = new HashMap<String, Object>();
        try {
            List<AppointDateList.DayList> dayLists = getMonthDays(context, date, currentList);
            for (AppointDateList.DayList item : dayLists) {
                // Values are the bare state, which CalendarAdapter parses as an integer; duplicate
                // dates keep the last item.
                dayStates.put(item.getDate(), item.getState());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dayStates;
    }
}
