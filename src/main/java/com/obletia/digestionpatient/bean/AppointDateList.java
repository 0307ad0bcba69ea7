/*
 * Groups a list of days under a year string and a month string, each day carrying date, state and
 * week strings; nothing here parses or checks them, so callers treat every value as text.
 */
package com.obletia.digestionpatient.bean;

import java.io.Serializable;
import java.util.List;

public class AppointDateList implements Serializable {

    private String year;
    private String month;
    private List<DayList> dayList;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<DayList> getDayList() {
        return dayList;
    }

    public void setDayList(List<DayList> dayList) {
        this.dayList = dayList;
    }

    /**
     * This class must also be Serializable, because serializing the outer object writes every list
     * element, and an element that can't be serialized throws NotSerializableException.
     */
    public static class DayList implements Serializable {

        private String date;
        private String state;
        private String week;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }
    }
}
