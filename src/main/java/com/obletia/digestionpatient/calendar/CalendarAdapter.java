/*
 * Supplies a 42-cell, six-week month grid to a GridView, with each cell showing a day number and,
 * when appointment data is given, a booking-state label. A constructor turns the current year and
 * month plus a month offset into a target month. updateMonth then asks DateHelper for the month
 * length, the previous month's length and the weekday of day 1, and fillCells writes the day
 * strings into cells. getView reads cells, the display year and month, todayIndex and
 * selectedPosition, all of which are set before the grid draws. setSelectedPosition only stores an
 * index, which getView reads on its next call.
 */
package com.obletia.digestionpatient.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.AppointDateList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarAdapter extends BaseAdapter {
    private boolean leapYear = false;
    private int monthDays = 0;
    /**
     * Number of cells before day 1, equal to that day's weekday index with Sunday as 0; these
     * cells hold the tail of the previous month.
     */
    private int leadingBlanks = 0;
    private int prevMonthDays = 0;
    /**
     * Six rows of seven days, so getCount always reports 42 and the grid keeps its size for short
     * months.
     */
    private String[] cells = new String[42];
    private DateHelper dateHelper = null;// 日期帮助类
    private Resources resources = null;
    private String year = "";
    private String month = "";
    /**
     * The pattern has no padding, so the today strings read like "3" and match
     * String.valueOf(month) in fillCells; a padded pattern would make those string comparisons
     * fail.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
    /**
     * Stays -1 when the shown month is not the current one, and -1 never equals a grid position.
     */
    private int todayIndex = -1;// 今天的索引
    private String displayYear = "";//父布局的年
    private String displayMonth = "";//父布局的月

    private String todayString = "";//用来记录当前日期字符串
    private String todayYear = "";
    private String todayMonth = "";
    private String todayDay = "";
    private Context context;
    private List<AppointDateList> appointList;
    public List<AppointDateList.DayList> dayList;
    /**
     * getView looks days up here with zero-padded year-month-day keys; the map stays empty when
     * the constructor without appointment data is used, so no state labels appear.
     */
    Map<String, Object> dayStates = new HashMap<String, Object>();
    /**
     * -1 means no cell is selected.
     */
    private int selectedPosition = -1;

    /**
     * Captures today's year, month and day as unpadded strings; both full constructors chain here
     * first.
     */
    public CalendarAdapter() {
        Date date = new Date();
        todayString = dateFormat.format(date);
        todayYear = todayString.split("-")[0];
        todayMonth = todayString.split("-")[1];
        todayDay = todayString.split("-")[2];
    }

    /**
     * Loads the appointment states for the target month before laying it out; the month is
     * zero-padded (month 3 becomes "03") to match how CalendarUtils compares it with each record's
     * month.
     */
    public CalendarAdapter(Context context, Resources resources,
                           int jumpMonth, int jumpYear, int year_c, int month_c, int day_c, List<AppointDateList> appointList) {
        this();
        this.context = context;
        this.dateHelper = new DateHelper();
        this.resources = resources;
        this.appointList = appointList;
        int stepYear = year_c + jumpYear;
        int stepMonth = month_c + jumpMonth;
        // Normalizes the month sum into 1..12 and carries whole years: month_c 11 with jumpMonth 3
        // gives 14, so year_c + 1 and month 2, while a sum of exactly 12 or 24 lands on December
        // of year_c or year_c + 1.
        if (stepMonth > 0) {
            if (stepMonth % 12 == 0) {
                stepYear = year_c + stepMonth / 12 - 1;
                stepMonth = 12;
            } else {
                stepYear = year_c + stepMonth / 12;
                stepMonth = stepMonth % 12;
            }
        } else {
            // Zero or negative sums step back, because Java's % keeps the sign and adding 12
            // brings the result into 1..12: 0 gives December of year_c - 1, -1 gives November of
            // year_c - 1, and -12 gives December of year_c - 2.
            stepYear = year_c - 1 + stepMonth/12;
            stepMonth = stepMonth%12 + 12;
            if (stepMonth % 12 == 0) {
            }
        }

        year = String.valueOf(stepYear);
        month = String.valueOf(stepMonth);

        String mouth = String.format("%02d", Integer.parseInt(month));
        String date = year + "-" + mouth;
        dayList = CalendarUtils.getMonthDays(context, date, this.appointList);
        dayStates = CalendarUtils.getMonthStates(context, date, this.appointList);
        updateMonth(Integer.parseInt(year), Integer.parseInt(month));
    }

    /**
     * Same month arithmetic without appointment data, so dayStates stays the empty map and every
     * state label is blank.
     */
    public CalendarAdapter(Context context, Resources resources,
                           int jumpMonth, int jumpYear, int year_c, int month_c, int day_c) {
        this();
        this.context = context;
        this.dateHelper = new DateHelper();
        this.resources = resources;

        int stepYear = year_c + jumpYear;
        int stepMonth = month_c + jumpMonth;
        if (stepMonth > 0) {
            if (stepMonth % 12 == 0) {
                stepYear = year_c + stepMonth / 12 - 1;
                stepMonth = 12;
            } else {
                stepYear = year_c + stepMonth / 12;
                stepMonth = stepMonth % 12;
            }
        } else {
            stepYear = year_c - 1 + stepMonth/12;
            stepMonth = stepMonth%12 + 12;
            if (stepMonth % 12 == 0) {
            }
        }

        year = String.valueOf(stepYear);
        month = String.valueOf(stepMonth);
        updateMonth(Integer.parseInt(year), Integer.parseInt(month));
    }

    @Override
    public int getCount() {
        // Fixed at 42 so adapter positions map straight onto indexes of cells.
        return cells.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view still carries the previous cell's day text, state text and background,
        // which is why the code below rewrites each of them on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.calendar_item, null);
        }

        TextView txt = convertView.findViewById(R.id.tv_text);
        ImageView iv_pen = convertView.findViewById(R.id.iv_pen);
        LinearLayout ll_bg = convertView.findViewById(R.id.ll_bg);
        TextView tv_state = convertView.findViewById(R.id.tv_state);

        String d = cells[position];
        SpannableString sp = new SpannableString(d);
        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, d.length(), Spannable.SPAN_POINT_MARK);
        sp.setSpan(new RelativeSizeSpan(1.2f), 0, d.length(), Spannable.SPAN_POINT_MARK);

        txt.setText(sp);// 设置日历日期
        // Builds the lookup key from the displayed year and month, so month 3 and day "7" give a
        // key ending in "-03-07".
        String key = getDisplayYear() + "-" + String.format("%02d", Integer.parseInt(getDisplayMonth()))
                + "-" + String.format("%02d", Integer.parseInt(d));
        String state = (String) dayStates.get(key);//判断本月此天号是否在Map里

        // A missing entry and the literal text "null" are both treated as no state.
        if (TextUtils.isEmpty(state) || state.equals("null")) {
            state = "";
        }
        if (!TextUtils.isEmpty(state)) {
            // The state must be numeric, or parseInt throws NumberFormatException before any label
            // is set. -1 shows "not bookable", 0 shows "fully booked" and any positive count shows
            // "bookable".
            int amount = Integer.parseInt(state);
            if (state.equals("-1")) {
                tv_state.setText("不可预约");
                tv_state.setTextColor(resources.getColor(R.color.color_D73348));
            }else if(state.equals("0")){
                tv_state.setText("已约满");
                tv_state.setTextColor(resources.getColor(R.color.color_ED9E5B));
            }else if (amount > 0) {
                tv_state.setText("可预约");
                tv_state.setTextColor(resources.getColor(R.color.color_57BF85));
            }else {
                // Counts below -1 get an empty label.
                tv_state.setText("");
            }
        } else {
            tv_state.setText("");
        }

        txt.setTextColor(Color.BLACK);//设置日历日期的颜色

        if (position % 7 == 0 || position % 7 == 6) {
        }

        // The today highlight is applied first. The selection branch below runs afterwards and
        // resets the background for every cell that is neither selected nor today.
        if ((todayIndex) == position) { //当前日历日期背景效果
            ll_bg.setBackground(resources.getDrawable(R.drawable.cal_bg));
            txt.setTextColor(Color.WHITE);
            tv_state.setTextColor(Color.WHITE);
        }

        // Selection and today share one look, so a selected today cell looks like any today cell;
        // the else-if skips today so its highlight from above survives.
        if(selectedPosition == position){
            ll_bg.setBackground(resources.getDrawable(R.drawable.cal_bg));
            txt.setTextColor(Color.WHITE);
            tv_state.setTextColor(Color.WHITE);
        }else if (todayIndex != position) {
            ll_bg.setBackgroundColor(Color.TRANSPARENT);
            txt.setTextColor(Color.BLACK);//设置日历日期的颜色
        }

        // Net effect: cells before leadingBlanks or from leadingBlanks + monthDays onward get
        // white day and state text, and the year and month clause cannot change that because the
        // final condition already requires such a position. With leadingBlanks 3 and monthDays 30,
        // positions 0-2 and 33-41 are whitened.
        if ((position < leadingBlanks || position >= leadingBlanks + monthDays
                || (Integer.parseInt(todayMonth) < Integer.parseInt(month) || Integer.parseInt(todayYear) != Integer.parseInt(year))
                && Integer.parseInt(todayYear) <= Integer.parseInt(year))
                && (position < leadingBlanks || position >= leadingBlanks + monthDays)) { //不是当前月的日期
            txt.setTextColor(Color.WHITE);
            tv_state.setTextColor(Color.WHITE);
        }

        if ((Integer.parseInt(todayYear) == Integer.parseInt(year)
                && Integer.parseInt(todayMonth) == Integer.parseInt(month)
                && todayIndex > position)) {
        }
        return convertView;
    }

    /**
     * Recomputes the grid for a month number 1..12. It needs dateHelper to be set, which both full
     * constructors do first.
     */
    public void updateMonth(int year, int month) {
        leapYear = dateHelper.isLeapYear(year);
        monthDays = dateHelper.getDaysInMonth(leapYear, month);//得到该月的天数
        leadingBlanks = dateHelper.getFirstWeekday(year, month);//得到该月的开头空格
        // For January, month - 1 is 0 and matches no case, so getDaysInMonth returns the value
        // still held from the call just above (31), the same as December's length.
        prevMonthDays = dateHelper.getDaysInMonth(leapYear, month - 1);//得到上一个月的天数
        fillCells(year, month);
    }

    // 填充日历格子
    private void fillCells(int year, int month) {
        // Trailing cells count up from 1 for the next month.
        int nextMonthDay = 1;
        for (int i = 0; i < cells.length; i++) {
            if (i < leadingBlanks) { //显示上一个月的天
                // Leading cells end on the previous month's last day: prevMonthDays 30 with
                // leadingBlanks 3 gives 28, 29 and 30 at positions 0-2.
                int number = prevMonthDays - leadingBlanks + 1;
                cells[i] = "" + (number + i);
            } else if (i < monthDays + leadingBlanks) {//显示当前月的天
                String d = String.valueOf(i - leadingBlanks + 1);
                cells[i] = "" + (i - leadingBlanks + 1);
                // Both sides are unpadded strings, so day "5" matches today's "5"; a match records
                // the position for getView's highlight.
                if (todayYear.equals(String.valueOf(year)) && todayMonth.equals(String.valueOf(month))
                        && todayDay.equals(d)) { //判断当天
                    todayIndex = i;
                }
                // Set on each in-month cell, and every month has at least 28 days, so the display
                // year and month are always written.
                setDisplayYear(String.valueOf(year));
                setDisplayMonth(String.valueOf(month));
            } else {//显示下一个月的天
                cells[i] = "" + (nextMonthDay++);
            }
        }
    }

    public String getCell(int position) {
        return cells[position];
    }

    /**
     * Both position getters add 7 and CalendarPopup subtracts it again, so a click at position p
     * falls inside the month when leadingBlanks <= p <= leadingBlanks + monthDays - 1.
     */
    public int getFirstDayPosition() {
        return leadingBlanks + 7;
    }

    public int getLastDayPosition() {
        return leadingBlanks + monthDays + 7 - 1;
    }

    public String getDisplayYear() {
        return displayYear;
    }

    public void setDisplayYear(String displayYear) {
        this.displayYear = displayYear;
    }

    public String getDisplayMonth() {
        return displayMonth;
    }

    public void setDisplayMonth(String displayMonth) {
        this.displayMonth = displayMonth;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index, which getView reads the next time cells are drawn.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
