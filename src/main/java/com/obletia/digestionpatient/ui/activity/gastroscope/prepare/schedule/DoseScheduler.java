/*
 * Works out, from the current time and an exam appointment, which bowel-prep dose window a patient
 * is in or should take next, and turns a chosen window back into an index. Both schedule builders
 * turn "now" and the appointment into day numbers, compare them, and then choose a window string
 * by the current hour. buildSchedule takes its windows from a BiBowelPreparationBean;
 * buildSimpleSchedule uses hours that are fixed or counted back from the appointment hour. Each
 * returns a map from a state key to a small map of slot to window text. findDoseIndex and
 * findCurrentDoseIndex take such a window text and locate the current time in the same window
 * list. All methods are static and share no state, so they can be called in any order.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare.schedule;

import android.util.Log;

import com.obletia.digestionpatient.bean.BiBowelPreparationBean;
import com.obletia.digestionpatient.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * In the returned outer map, key 2 means the appointment day has passed, key 0 means it is not yet
 * a dose day, and key 1 means today is a dose day; inner values "-" and "--" are read by the find
 * methods as -1 and 999.
 */
public class DoseScheduler {

    //根据预约胃肠镜检查的时间和药品准备信息计算当前服药时间段
    //date:当前时间
    //scheduleDateStr：胃肠镜预约时间
    //drinkTime：是否取下一次服药时间段
    //drugName：药品名称

    public static Map<Integer, Map<Integer, String>> buildSchedule(Date date, Date scheduleDrugTime, String drugName, String scheduleDateStr, boolean drinkTime,BiBowelPreparationBean item) {
        // This calendar holds the current time; only its hour of day is used to choose a window.
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        Map<Integer, Map<Integer, String>> doseCal = new HashMap< >();

        Map<Integer, String> doragList = new HashMap< >();
        // The day of "now", with dashes removed, is parsed as a long so that whole days can be
        // compared as numbers and the time of day is ignored.
        long lDateNow = Long.valueOf(DateUtil.formatDate(date).replaceAll("-", ""));


        Date sDate = DateUtil.parseDateTime(scheduleDateStr);//当前预约时间
        long lScheduleDate = Long.valueOf(DateUtil.formatDate(sDate).replaceAll("-", ""));//预约时间格式化

        // The appointment day is already over, so the inner map holds only slot 3 with "--" under
        // outer key 2.
        if(lDateNow>lScheduleDate) {
            doragList.put(3, "--");
            doseCal.put(2, doragList);
        }else if(lDateNow<lScheduleDate){//当前日期在预约日期之前

            Calendar cal = Calendar.getInstance();
            cal.setTime(sDate);
            //预计检查时间
            int minusDays = drugName.contains("聚乙二醇电") ? 0 : -1;
            // For drug names containing 聚乙二醇电, the dose day is the appointment day itself; for all
            // other names it is the day before.
            cal.add(Calendar.DATE, minusDays);//吃药时间是否是当天

            // Day number of the dose day, compared with today's day number below.
            long lCalTime = Long.valueOf(DateUtil.formatDate(cal.getTime()).replaceAll("-", ""));//吃药日期




            //date 当前时间，scheduleDate 预约时间
            if (lDateNow == lCalTime) {
                //聚乙二醇药品
                if (drugName.contains("聚乙二醇电")) {
                    // In each hour band, drinkTime false gives the window the hour is in now ("-"
                    // if none), and drinkTime true gives the next window the patient will reach.
                    if (c.get(Calendar.HOUR_OF_DAY) < 18) {//当时当前时间在18:00之前。
                        if (!drinkTime) {
                            doragList.put(1, "-");
                        } else {
                            doragList.put(1, getFirstProductWindows(scheduleDateStr,item).get(0));
                        }
                    } else if (c.get(Calendar.HOUR_OF_DAY) >= 18 && c.get(Calendar.HOUR_OF_DAY) < 19) {
                        if (!drinkTime) {
                            doragList.put(1, getFirstProductWindows(scheduleDateStr,item).get(0));
                        } else {
                            doragList.put(2, getFirstProductWindows(scheduleDateStr,item).get(1));

                        }
                    } else {
                        if (!drinkTime) {
                            doragList.put(1, "-");
                        } else {
                            doragList.put(2, getFirstProductWindows(scheduleDateStr,item).get(1));
                        }
                    }
                    doseCal.put(1,doragList);
                } else if(drugName.contains("拉克替醇")){
                    // The thresholds come from the bean's first dose string. For a value such as
                    // "<day> 18:00:00-19:00:00", parseDoseTimeRange returns {18, 19}, so hour 17
                    // lands here and hour 18 lands in the next branch.
                    if (c.get(Calendar.HOUR_OF_DAY) < parseDoseTimeRange(item.getFirstDoseStr())[0]) {//当前时间在第一次服药时间段之前
                        if (!drinkTime) {
                            doragList.put(1, "-");
                        } else {
                            doragList.put(1, getSecondProductWindows(scheduleDateStr,item).get(0));
                        }
                    } else if (c.get(Calendar.HOUR_OF_DAY) >= parseDoseTimeRange(item.getFirstDoseStr())[0] && c.get(Calendar.HOUR_OF_DAY) < parseDoseTimeRange(item.getFirstDoseStr())[1]) {//当前时间在第一次服药时间段内
                        if (!drinkTime) {
                            doragList.put(1, getSecondProductWindows(scheduleDateStr,item).get(0));
                        } else {
                            doragList.put(1, getSecondProductWindows(scheduleDateStr,item).get(1));
                        }
                    }else if (c.get(Calendar.HOUR_OF_DAY) >= parseDoseTimeRange(item.getSecondDoseStr())[0] && c.get(Calendar.HOUR_OF_DAY) < parseDoseTimeRange(item.getSecondDoseStr())[1]) {//当前时间在第二次服药时间段内
                        if (!drinkTime) {
                            doragList.put(1, getSecondProductWindows(scheduleDateStr,item).get(1));
                        } else {
                            doragList.put(2, getSecondProductWindows(scheduleDateStr,item).get(2));
                        }
                    }else {
                        // The hour is after both ranges or between them: no current window, while
                        // drinkTime true still gives list entry 2.
                        if (!drinkTime) {
                            doragList.put(1, "-");
                        } else {
                            doragList.put(2, getSecondProductWindows(scheduleDateStr,item).get(2));
                        }
                    }
                    doseCal.put(1,doragList);
                }


            }else{
                // Before the appointment but not yet the dose day: outer key 0 with an empty inner
                // map.
                doseCal.put(0,doragList);
            }

        } else {
            DateUtil.parseDateTime(scheduleDateStr).getHours();
            //聚乙二醇药品
            if (drugName.contains("聚乙二醇电")) {
                // On the appointment day, names containing 聚乙二醇电 step through the bean's first
                // three dose ranges. Each range includes its start hour and excludes its end hour.
                if (c.get(Calendar.HOUR_OF_DAY) < parseDoseTimeRange(item.getFirstDoseStr())[0]) {//当前时间在第一次服药时间段之前
                    if (!drinkTime) {
                        doragList.put(1, "-");
                    } else {
                        doragList.put(1, getFirstProductWindows(scheduleDateStr,item).get(0));
                    }
                } else if (c.get(Calendar.HOUR_OF_DAY) >= parseDoseTimeRange(item.getFirstDoseStr())[0] && c.get(Calendar.HOUR_OF_DAY) < parseDoseTimeRange(item.getFirstDoseStr())[1]) {
                    if (!drinkTime) {
                        doragList.put(1, getFirstProductWindows(scheduleDateStr,item).get(0));
                    } else {
                        doragList.put(1, getFirstProductWindows(scheduleDateStr,item).get(1));

                    }
                } else if (c.get(Calendar.HOUR_OF_DAY) >= parseDoseTimeRange(item.getSecondDoseStr())[0] && c.get(Calendar.HOUR_OF_DAY) < parseDoseTimeRange(item.getSecondDoseStr())[1]) {
                    if (!drinkTime) {
                        doragList.put(1, getFirstProductWindows(scheduleDateStr,item).get(1));
                    } else {
                        doragList.put(1, getFirstProductWindows(scheduleDateStr,item).get(2));
                    }
                } else if (c.get(Calendar.HOUR_OF_DAY) >= parseDoseTimeRange(item.getThreeDoseStr())[0] && c.get(Calendar.HOUR_OF_DAY) < parseDoseTimeRange(item.getThreeDoseStr())[1]) {
                    if (!drinkTime) {
                        doragList.put(1, getFirstProductWindows(scheduleDateStr,item).get(2));
                    } else {
                        doragList.put(1, "-");
                    }
                } else {
                    // When the hour is past the third range or in a gap, "--" is stored whatever
                    // drinkTime is, and findDoseIndex reads it as 999.
                    doragList.put(1, "--");
                }
                doseCal.put(1,doragList);
            } else if(drugName.contains("拉克替醇")){
                Log.e("ss", "calUrrentDrinkTime: " + c.get(Calendar.HOUR_OF_DAY));
                // On the appointment day, names containing 拉克替醇 use the bean's third and fourth
                // ranges, that is, entries 2 and 3 of the window list. Entry 3 exists only when
                // the fourth dose string is not "-".
                if (c.get(Calendar.HOUR_OF_DAY) < parseDoseTimeRange(item.getThreeDoseStr())[0]) {//当前时间在第三次服药时间段之前
                    if (!drinkTime) {
                        doragList.put(1, "-");
                    } else {
                        doragList.put(1, getSecondProductWindows(scheduleDateStr,item).get(2));
                    }
                } else if (c.get(Calendar.HOUR_OF_DAY) >= parseDoseTimeRange(item.getThreeDoseStr())[0] && c.get(Calendar.HOUR_OF_DAY) < parseDoseTimeRange(item.getThreeDoseStr())[1]) {//当前时间在第三次服药时间段内
                    if (!drinkTime) {
                        doragList.put(1, getSecondProductWindows(scheduleDateStr,item).get(2));
                    } else {
                        doragList.put(1, getSecondProductWindows(scheduleDateStr,item).get(3));
                    }
                }else if (c.get(Calendar.HOUR_OF_DAY) >= parseDoseTimeRange(item.getFourDoseStr())[0] && c.get(Calendar.HOUR_OF_DAY) < parseDoseTimeRange(item.getFourDoseStr())[1]) {//当前时间在第四次服药时间段内

                    if (!drinkTime) {
                        doragList.put(1, getSecondProductWindows(scheduleDateStr,item).get(3));
                    } else {
                        doragList.put(1, "-");
                    }
                }else {
                    doragList.put(1, "--");
                }
            }
            // The inner map goes under key 1 on every path of this branch; if the drug name
            // matches neither name, that map is empty.
            doseCal.put(1, doragList);
        }

        return doseCal;
    }

    /**
     * @ 获取指定时间数组
     *
     * @param drinkTime     服药时间
     * @return 开始小时和结束小时
     */
    public static int[] parseDoseTimeRange(String drinkTime){
        String[] temp = null;
        // Expects "<day> HH:mm[:ss]-HH:mm[:ss]". The text after the first space is split at the
        // dash, and the digits before the first colon of each half become the start and end hours.
        // If there is no space or no dash, an ArrayIndexOutOfBoundsException follows; non-digit
        // hours give a NumberFormatException.
        String drinkTimeTemp = drinkTime.split(" ")[1];//时间
        temp = drinkTimeTemp.split("-");//分割时间段
        String hourImpStart = temp[0].substring(0,temp[0].indexOf(":"));
        String hourImpEnd = temp[1].substring(0,temp[1].indexOf(":"));
        Log.e("ss", "getDrinkTime: " + Integer.valueOf(hourImpStart));
        return new int[]{Integer.valueOf(hourImpStart),Integer.valueOf(hourImpEnd)};
    }


    /**
     * 根据预约时间计算当前服药时间段（使用固定时间段）
     */
    public static Map<Integer, Map<Integer, String>> buildSimpleSchedule(Date date, Date scheduleDrugTime, String drugName, String scheduleDateStr, boolean drinkTime) {
        // Same day logic and return shape as buildSchedule, but the hour bands are fixed values or
        // are counted back from the appointment hour, with no bean.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        Map<Integer, Map<Integer, String>> doseCal = new HashMap< >();
        Map<Integer, String> doseUrrentCal = new HashMap< >();

        long lDateNow = Long.valueOf(DateUtil.formatDate(date).replaceAll("-", ""));
        //根据时间段来显示不同的状态
        Date sDate = DateUtil.parseDateTime(scheduleDateStr);//当前预约时间
        long lScheduleDate = Long.valueOf(DateUtil.formatDate(sDate).replaceAll("-", ""));

        if(lDateNow>lScheduleDate) {//当前时间大于预约时间不能再有操作=="--"
            doseUrrentCal.put(3, "--");
            doseCal.put(2, doseUrrentCal);
        }else if(lDateNow<lScheduleDate){//当前日期在预约日期之前
            Calendar cal = Calendar.getInstance();
            cal.setTime(sDate);
            // Same dose-day offset as in buildSchedule: 0 days for names containing 聚乙二醇电 and -1
            // day otherwise.
            int minusDays = drugName.contains("聚乙二醇电") ? 0 : -1;
            cal.add(Calendar.DATE, minusDays);//吃药时间是否就是预计检查时间
            //date 当前时间，scheduleDate 预约时间
            long lCalTime = Long.valueOf(DateUtil.formatDate(cal.getTime()).replaceAll("-", ""));//准备吃药时间0,或者是-1
            if (lDateNow == lCalTime) {//当前时间和计算的当前需要服药时间是否相对应
                //聚乙二醇药品
                if (drugName.contains("聚乙二醇电")) {
                    if (c.get(Calendar.HOUR_OF_DAY) < 18) {//当时当前时间在18:00之前。
                        if (!drinkTime) {
                            doseUrrentCal.put(1, "-");
                        } else {
                            doseUrrentCal.put(1, getDoseTimes(scheduleDateStr).get(0));
                        }
                    } else if (c.get(Calendar.HOUR_OF_DAY) >= 18 && c.get(Calendar.HOUR_OF_DAY) < 19) {
                        if (!drinkTime) {
                            doseUrrentCal.put(1, getDoseTimes(scheduleDateStr).get(0));
                        } else {
                            doseUrrentCal.put(2, getDoseTimes(scheduleDateStr).get(1));
                        }
                    } else {
                        if (!drinkTime) {
                            doseUrrentCal.put(1, "-");
                        } else {
                            doseUrrentCal.put(2, getDoseTimes(scheduleDateStr).get(1));
                        }
                    }
                    doseCal.put(1,doseUrrentCal);
                } else if(drugName.contains("拉克替醇")){
                    // The thresholds 18 and 19 match the first two entries of getDefaultWindows,
                    // "18:00-19:00" and "19:00-20:00".
                    if (c.get(Calendar.HOUR_OF_DAY) < 18) {//当时当前时间在18:00之前。
                        if (!drinkTime) {
                            doseUrrentCal.put(1, "-");
                        } else {
                            doseUrrentCal.put(1, getDefaultWindows(scheduleDateStr).get(0));
                        }
                    } else if (c.get(Calendar.HOUR_OF_DAY) >= 18 && c.get(Calendar.HOUR_OF_DAY) < 19) {//当前时间在 18:00-19:00
                        if (!drinkTime) {
                            doseUrrentCal.put(1, getDefaultWindows(scheduleDateStr).get(0));
                        } else {
                            doseUrrentCal.put(1, getDefaultWindows(scheduleDateStr).get(1));
                        }
                    }else if (c.get(Calendar.HOUR_OF_DAY) >= 19 && c.get(Calendar.HOUR_OF_DAY) < 20) {//当前时间在 19:00-20:00
                        if (!drinkTime) {
                            doseUrrentCal.put(1, getDefaultWindows(scheduleDateStr).get(1));
                        } else {
                            doseUrrentCal.put(2, getDefaultWindows(scheduleDateStr).get(2));
                        }
                    }else {
                        // Hour 20 or later: no current window tonight; the next window is the
                        // first morning one.
                        if (!drinkTime) {
                            doseUrrentCal.put(1, "-");
                        } else {
                            doseUrrentCal.put(2, getDefaultWindows(scheduleDateStr).get(2));
                        }
                    }
                    doseCal.put(1,doseUrrentCal);
                }
            } else {
                doseCal.put(0,doseUrrentCal);
            }

        } else {
            // The appointment hour, read with Date.getHours in the local time zone, sets the base
            // for every band on this day.
            int scheduleHours = DateUtil.parseDateTime(scheduleDateStr).getHours();
            //聚乙二醇药品
            if (drugName.contains("聚乙二醇电")) {
                // The bands lie 5, 4, 3 and 2 hours before the appointment; for a 10:00
                // appointment the thresholds are 5, 6, 7 and 8.
                if (c.get(Calendar.HOUR_OF_DAY) < scheduleHours - 5) {//当前时间在预约时间前5小时之前
                    if (!drinkTime) {
                        doseUrrentCal.put(1, "-");
                    } else {
                        doseUrrentCal.put(1, getDoseTimes(scheduleDateStr).get(0));
                    }
                } else if (c.get(Calendar.HOUR_OF_DAY) >= scheduleHours - 5 && c.get(Calendar.HOUR_OF_DAY) < scheduleHours - 4) {
                    if (!drinkTime) {
                        doseUrrentCal.put(1, getDoseTimes(scheduleDateStr).get(0));
                    } else {
                        doseUrrentCal.put(1, getDoseTimes(scheduleDateStr).get(1));

                    }
                } else if (c.get(Calendar.HOUR_OF_DAY) >= scheduleHours - 4 && c.get(Calendar.HOUR_OF_DAY) < scheduleHours - 3) {
                    if (!drinkTime) {
                        doseUrrentCal.put(1, getDoseTimes(scheduleDateStr).get(1));
                    } else {
                        doseUrrentCal.put(1, getDoseTimes(scheduleDateStr).get(2));
                    }
                } else if (c.get(Calendar.HOUR_OF_DAY) >= scheduleHours - 3 && c.get(Calendar.HOUR_OF_DAY) < scheduleHours - 2) {
                    if (!drinkTime) {
                        doseUrrentCal.put(1, getDoseTimes(scheduleDateStr).get(2));
                    } else {
                        doseUrrentCal.put(1, "-");
                    }
                } else {
                    doseUrrentCal.put(1, "--");
                }
                doseCal.put(1, doseUrrentCal);
            } else if(drugName.contains("拉克替醇")){
                //当前时间在预约时间前4小时之前
                if (c.get(Calendar.HOUR_OF_DAY) < scheduleHours - 4) {
                    // For a 10:00 appointment, hours below 6 give "-" or, with drinkTime true,
                    // entry 2 "06:00-07:00" from getDefaultWindows, whose morning entries begin
                    // four hours before the appointment.
                    if (!drinkTime) {
                        doseUrrentCal.put(1, "-");
                    } else {
                        doseUrrentCal.put(1, getDefaultWindows(scheduleDateStr).get(2));
                    }
                } else if (c.get(Calendar.HOUR_OF_DAY) >= (scheduleHours - 4) && c.get(Calendar.HOUR_OF_DAY) < (scheduleHours - 3) ){//当前时间在预约时间前4小时至前3小时之间
                    if (!drinkTime) {
                        doseUrrentCal.put(1, getDefaultWindows(scheduleDateStr).get(2));
                    } else {
                        doseUrrentCal.put(1, getDefaultWindows(scheduleDateStr).get(3));
                    }
                }else if (c.get(Calendar.HOUR_OF_DAY) >= (scheduleHours - 3)) {//当前时间在预约时间前3小时之后

                    // Hours from appointment minus 3 up to appointment minus 2 are inside the last
                    // window (entry 3); any later hour gives "--".
                    if(c.get(Calendar.HOUR_OF_DAY) < (scheduleHours - 2)){
                        if (!drinkTime) {
                            doseUrrentCal.put(1, getDefaultWindows(scheduleDateStr).get(3));
                        } else {
                            doseUrrentCal.put(1, "-");
                        }
                    }else{
                        doseUrrentCal.put(1, "--");
                    }
                }else {
                    doseUrrentCal.put(1, "--");
                }

            }
            // Outer key 1 is written for the appointment day even when the drug name matches
            // neither name.
            doseCal.put(1, doseUrrentCal);
        }

        return doseCal;
    }


    /**
     * 根据当前系统时间确定所处的饮用时间段
     *
     * @param date         系统当前时间
     * @param productName  药品名称
     * @param currentDose  当前服药时间段
     * @param scheduleDate 胃镜预约时间
     * @return 0：第一次服药 1：第二次服药 2：第三次服药 3：第四次服药 -1：不在服药时间段 999：已过服药时间
     */
    public static int findCurrentDoseIndex(Date date, String productName, String currentDose, String scheduleDate) {
        // "-" (or null) means no current window and gives -1; this check runs first, so null never
        // reaches the next one.
        if (currentDose == null || currentDose.equals("-")) {
            return -1;
        }
        // "--" means every window for the day has passed.
        if (currentDose == null || currentDose.equals("--")) {
            return 999;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // The time is packed as HHmmss, so 18:30:15 becomes 183015, which compares in time order
        // with the window bounds below.
        int currentTime = c.get(Calendar.HOUR_OF_DAY) * 10000 + c.get(Calendar.MINUTE) * 100 + c.get(Calendar.SECOND);

        List<String> durationRanges = null;
        if (productName.contains("聚乙二醇电")) {
            // getDoseTimes returns an empty list, so for this name the loop never runs and the
            // result is -1.
            durationRanges = getDoseTimes(scheduleDate);
        } else if (productName.contains("拉克替醇")) {
            durationRanges = getDefaultWindows(scheduleDate);
        }

        if (durationRanges != null) {
            for (int i = 0; i < durationRanges.size(); i++) {
                String timeRange = durationRanges.get(i);
                // "18:00-19:00" becomes 1800 * 100 = 180000 and 190000. Both bounds are inclusive,
                // so at 19:00:00 the first window wins, because the loop returns the earliest
                // match.
                int startTime = 100 * Integer.valueOf(timeRange.split("-")[0].replace(":", ""));
                int endTime = 100 * Integer.valueOf(timeRange.split("-")[1].replace(":", ""));

                if ((currentTime >= startTime) && (currentTime <= endTime)) {
                    return i;
                } else if (i == (durationRanges.size() - 1)) {
                    if (currentTime > endTime) {
                        return 999;
                    }
                }
            }
        }
        // Reached when the time falls in a gap between windows, when the name matches neither
        // drug, or when the list is empty.
        return -1;
    }

    /**
     * 根据当前系统时间确定所处的饮用时间段
     * @param date    系统当前时间
     * @param productName 药品名称
     * @param currentDose 当前服药时间段
     * @param scheduleDate 胃镜预约时间
     * @param item    药品准备信息
     * @return 0：第一次服药 1：第二次服药 2：第三次服药 3：第四次服药 -1：不在服药时间段 999：已过服药时间
     */
    public static int findDoseIndex(Date date, String productName, String currentDose, String scheduleDate,BiBowelPreparationBean item) {
        if (currentDose == null || currentDose.equals("-")) {
            return -1;
        }
        if (currentDose == null || currentDose.equals("--")) {
            return 999;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Same HHmmss packing as findCurrentDoseIndex; the window texts here come from
        // formatDoseWindow as "HH:mm-HH:mm".
        int currentTime = c.get(Calendar.HOUR_OF_DAY) * 10000 + c.get(Calendar.MINUTE) * 100 + c.get(Calendar.SECOND);

        List<String> durationRanges = null;
        if (productName.contains("聚乙二醇电")) {
            // Both bean-based lists are built the same way, so the index refers to the same dose
            // ranges whichever name matched.
            durationRanges = getFirstProductWindows(scheduleDate,item);
        } else if (productName.contains("拉克替醇")) {
            durationRanges = getSecondProductWindows(scheduleDate,item);
        }

        if (durationRanges != null) {
            for (int i = 0; i < durationRanges.size(); i++) {
                String timeRange = durationRanges.get(i);
                int startTime = 100 * Integer.valueOf(timeRange.split("-")[0].replace(":", ""));
                int endTime = 100 * Integer.valueOf(timeRange.split("-")[1].replace(":", ""));
                // Same inclusive bounds and first-match rule as findCurrentDoseIndex; a time past
                // the end of the last window returns 999.
                if ((currentTime >= startTime) && (currentTime <= endTime)) {
                    return i;
                } else if (i == (durationRanges.size() - 1)) {
                    if (currentTime > endTime) {
                        return 999;
                    }
                }
            }
        }
        return -1;
    }


    /**
     * 解析预约时间，目前返回空的聚乙二醇电解质散时间段列表
     * @param scheduleDate 胃镜预约时间
     * @return
     */
    public static List<String> getDoseTimes(String scheduleDate) {
        DateUtil.parseDateTime(scheduleDate).getHours();
        // The list returned is always new and empty, whatever the appointment hour.
        return new LinkedList<String>();
    }


    /**
     * 根据预约时间获取拉克替醇的服药时间段
     *
     * @param scheduleDate 胃镜预约时间
     * @return
     */
    public static List<String> getDefaultWindows(String scheduleDate) {
        // The list has four entries: two fixed evening windows, then two morning windows set by
        // the appointment hour. The find methods rely on this order.
        Date scheduleDate1 = DateUtil.parseDateTime(scheduleDate);
        List<String> lDurationWindows = new LinkedList<String>();
        lDurationWindows.add("18:00-19:00");
        lDurationWindows.add("19:00-20:00");
        int hours = scheduleDate1.getHours();

        if (hours == 9) {
            lDurationWindows.add("05:00-06:00");
            lDurationWindows.add("06:00-07:00");
        } else if (hours == 10) {
            lDurationWindows.add("06:00-07:00");
            lDurationWindows.add("07:00-08:00");
        } else if (hours == 11) {
            lDurationWindows.add("07:00-08:00");
            lDurationWindows.add("08:00-09:00");
        } else {
            // Any other hour: the two hours that start four hours before it.
            lDurationWindows.add(String.format("%02d:00-%02d:00", hours - 4, hours - 3));
            // For a 14:00 appointment, the entries are "10:00-11:00" and "11:00-12:00".
            lDurationWindows.add(String.format("%02d:00-%02d:00", hours - 3, hours - 2));
        }
        return lDurationWindows;
    }

    /**
     * 根据药品准备信息获取第一次,第二次,第三次,第四次(可选)服药时间段
     * @param scheduleDate 胃镜预约时间
     * @param item    药品
     * @return
     */
    public static List<String> getFirstProductWindows(String scheduleDate,BiBowelPreparationBean item) {

        // Entries 0 to 2 always come from the bean's first three dose strings, in order; entry 3
        // is added only when the fourth is present. buildSchedule and findDoseIndex use these
        // positions as dose numbers.
        List<String> lDurationWindows = new LinkedList<String>();
        String time_09 = item.getFirstDoseStr();
        String time_10 = item.getSecondDoseStr();
        String time_11 = item.getThreeDoseStr();
        // Only the fourth string is trimmed before the "-" test, so surrounding spaces around "-"
        // still count as absent.
        String time_13 = item.getFourDoseStr().trim();


        String handle_09 = formatDoseWindow(time_09);
        String handle_10 = formatDoseWindow(time_10);
        String handle_11 = formatDoseWindow(time_11);

        lDurationWindows.add(handle_09);
        lDurationWindows.add(handle_10);
        lDurationWindows.add(handle_11);
        // "-" marks a missing fourth dose, which leaves the list with three entries.
        if(!time_13.equals("-")){
            String handle_13 = formatDoseWindow(time_13);
            lDurationWindows.add(handle_13);
        }


        return lDurationWindows;

    }

    /**
     * 根据药品准备信息获取第一次,第二次,第三次,第四次(可选)服药时间段
     * @param scheduleDate 胃镜预约时间
     * @param item    药品
     * @return
     */
    public static List<String> getSecondProductWindows(String scheduleDate,BiBowelPreparationBean item) {

        // Same body as getFirstProductWindows, so both return equal lists for the same bean.
        List<String> lDurationWindows = new LinkedList<String>();
        String time_09 = item.getFirstDoseStr();
        String time_10 = item.getSecondDoseStr();
        String time_11 = item.getThreeDoseStr();
        String time_13 = item.getFourDoseStr().trim();
        String handle_09 = formatDoseWindow(time_09);
        String handle_10 = formatDoseWindow(time_10);
        String handle_11 = formatDoseWindow(time_11);
        lDurationWindows.add(handle_09);
        lDurationWindows.add(handle_10);
        lDurationWindows.add(handle_11);
        if(!time_13.equals("-")){
            String handle_13 = formatDoseWindow(time_13);
            lDurationWindows.add(handle_13);
        }

        return lDurationWindows;

    }

    // "日期 HH:mm:ss-HH:mm:ss" 转为 "HH:mm-HH:mm"
    private static String formatDoseWindow(String sourceStr){
        // "<day> 18:00:00-19:00:00" splits into "18:00:00" and "19:00:00". Cutting each at its
        // last colon gives "18:00-19:00"; an input without seconds would lose its minutes instead.
        String[] temp2 = sourceStr.split(" ")[1].split("-");
        int hour1Start = temp2[0].lastIndexOf(":");
        int hour1End = temp2[1].lastIndexOf(":");
        String handle_1 = temp2[0].substring(0,hour1Start).concat("-").concat(temp2[1].substring(0,hour1End));
        return handle_1;
    }

    public static void printScheduleTests(String[] params) throws Exception {
        // Sets the day of month to 14 while keeping the current time; getTime() makes the calendar
        // recompute its fields after set.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.DAY_OF_MONTH, 14);
        now.getTime();

        Calendar visitDate = Calendar.getInstance();
        // Each case below moves only the day of month and the hour on the same calendar, then
        // prints a label.
        visitDate.set(Calendar.DAY_OF_MONTH, 14);
        visitDate.set(Calendar.HOUR_OF_DAY, 8);
        visitDate.getTime();
        System.out.println("当前吃拉克替醇，在吃药时间中，但是超时了");

        visitDate.set(Calendar.DAY_OF_MONTH, 14);
        visitDate.set(Calendar.HOUR_OF_DAY, 5);
        visitDate.getTime();
        System.out.println("当前吃拉克替醇，在吃药时间中，时间是 05:00-06:00");

        // Day 15 is one day after the day 14 used for "now" above.
        visitDate.set(Calendar.DAY_OF_MONTH, 15);
        visitDate.set(Calendar.HOUR_OF_DAY, 5);
        visitDate.getTime();
        System.out.println("当前吃拉克替醇，已过吃药时间");

        visitDate.set(Calendar.DAY_OF_MONTH, 14);
        visitDate.set(Calendar.HOUR_OF_DAY, 8);
        visitDate.getTime();
        System.out.println("下一次吃拉克替醇，在吃药时间中，但是超时了");

        visitDate.set(Calendar.DAY_OF_MONTH, 14);
        visitDate.set(Calendar.HOUR_OF_DAY, 5);
        visitDate.getTime();
        System.out.println("下一次吃拉克替醇，在吃药时间中，时间是 06:00-07:00");

        // Day 13 is the day before the day 14 used for "now" above.
        visitDate.set(Calendar.DAY_OF_MONTH, 13);
        visitDate.set(Calendar.HOUR_OF_DAY, 5);
        visitDate.getTime();
        System.out.println("下一次吃拉克替醇，在吃药时间中，时间是 19:00-20:00");

        visitDate.set(Calendar.DAY_OF_MONTH, 15);
        visitDate.set(Calendar.HOUR_OF_DAY, 5);
        visitDate.getTime();
        System.out.println("下一次吃拉克替醇，已过吃药时间");

    }

}
