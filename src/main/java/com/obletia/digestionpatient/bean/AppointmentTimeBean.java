/*
 * Holds seven day slots as fixed fields day1 to day7 rather than a list, so code that walks the
 * week must call each getter in turn, and any slot missing from the input stays null. Unlike
 * AppointDateList it is not Serializable, so it can't be put into an Intent as a Serializable
 * extra.
 */
package com.obletia.digestionpatient.bean;

public class AppointmentTimeBean {

    private DayBean day1;
    private DayBean day2;
    private DayBean day3;
    private DayBean day4;
    private DayBean day5;
    private DayBean day6;
    private DayBean day7;

    public DayBean getDay1() {
        return day1;
    }

    public void setDay1(DayBean day1) {
        this.day1 = day1;
    }

    public DayBean getDay2() {
        return day2;
    }

    public void setDay2(DayBean day2) {
        this.day2 = day2;
    }

    public DayBean getDay3() {
        return day3;
    }

    public void setDay3(DayBean day3) {
        this.day3 = day3;
    }

    public DayBean getDay4() {
        return day4;
    }

    public void setDay4(DayBean day4) {
        this.day4 = day4;
    }

    public DayBean getDay5() {
        return day5;
    }

    public void setDay5(DayBean day5) {
        this.day5 = day5;
    }

    public DayBean getDay6() {
        return day6;
    }

    public void setDay6(DayBean day6) {
        this.day6 = day6;
    }

    public DayBean getDay7() {
        return day7;
    }

    public void setDay7(DayBean day7) {
        this.day7 = day7;
    }

    /**
     * With a name-based mapper such as the Gson used in this package, a missing state reads as the
     * int default 0, so a 0 can't be told apart from an absent value.
     */
    public static class DayBean {

        private int state;
        /**
         * The four time values are stored exactly as given; nothing checks their format or their
         * order.
         */
        private String upBgn;
        private String upEnd;
        private String afterBgn;
        private String afterEnd;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getUpBgn() {
            return upBgn;
        }

        public void setUpBgn(String upBgn) {
            this.upBgn = upBgn;
        }

        public String getUpEnd() {
            return upEnd;
        }

        public void setUpEnd(String upEnd) {
            this.upEnd = upEnd;
        }

        public String getAfterBgn() {
            return afterBgn;
        }

        public void setAfterBgn(String afterBgn) {
            this.afterBgn = afterBgn;
        }

        public String getAfterEnd() {
            return afterEnd;
        }

        public void setAfterEnd(String afterEnd) {
            this.afterEnd = afterEnd;
        }
    }
}
