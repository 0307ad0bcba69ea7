/*
 * Decides, for one of two drugs recognised by the substrings 聚乙二醇电 and 拉克替醇, where a moment falls
 * within a schedule of hour-long dose windows, and reports it as a nested map. The outer key says
 * whether the exam date has passed, is still ahead or is active, and the inner map holds a window
 * string or a "-" / "--" marker. buildDoseStatus reads window bounds from a BiBowelPreparationBean
 * through parseHourRange and takes display strings from listDoseSlots or listDoseSlotsAlt, both of
 * which format the bean fields with formatTimeRange. buildDoseStatusDefault needs no bean: it uses
 * fixed evening hours and windows counted back from the exam hour by getDoseTimeSlots and
 * getHourSlots. findDoseIndex and findDoseIndexForBean locate a time of day in those same lists,
 * so list order fixes the indexes every method relies on. All members are static and share no
 * state.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare.schedule;

import android.text.TextUtils;

import com.obletia.digestionpatient.bean.BiBowelPreparationBean;
import com.obletia.digestionpatient.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods; the dose strings they read are a date part, a space, then a start and
 * end time joined by "-", e.g. text ending in 05:00:00-06:00:00.
 */
public class DoseSchedule {
    /**
     * Returns one outer entry: key 2 when today is after the date of restTimes, key 0 on earlier
     * days that are not the first dose day, and key 1 on the first dose day or the exam day. Under
     * key 1 the inner map gets the window the hour of now falls in, the next window when nextSlot
     * is true, "-" when nothing runs at this point, or "--" once the day's windows are over. A
     * window holds every hour h with start <= h < end.
     */
    public static Map<Integer, Map<Integer, String>> buildDoseStatus(Date now, Date doseTime, String drugType, String restTimes, boolean nextSlot, BiBowelPreparationBean biBowelPreparationBean) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        Map<Integer, Map<Integer, String>> result = new HashMap<>();
        Map<Integer, String> slots = new HashMap<>();


        // Dates are compared as numbers built from formatDate with its dashes removed, so the
        // ordering below holds only while that text lists year, month and day in that order with
        // fixed widths.
        long today = Long.valueOf(DateUtil.formatDate(now).replaceAll("-", ""));
        // restTimes must parse as a date-time; its date is what today is measured against for the
        // rest of the method.
        Date doseTimeDate = DateUtil.parseDateTime(restTimes);
        long temp = Long.valueOf(DateUtil.formatDate(doseTimeDate).replaceAll("-", ""));
        // Past the exam date only the overdue marker is returned under outer key 2, and the bean
        // is not read at all.
        if (today > temp) {
            // 吃药日期已过
            // 0 未吃 1 已吃 2 不能吃 3 超时

            slots.put(3, "--");
            result.put(2, slots);
        } else if (today < temp) {
            // 尚未服药日期

            Calendar one = Calendar.getInstance();
            one.setTime(doseTimeDate);
            String temp3 = biBowelPreparationBean.getFirstDoseStr();
            String[] temp4 = temp3.split(" ");
            String t5 = restTimes;
            String[] t6 = t5.split(" ");
            // The text before the first space is the date part of both strings; when they match,
            // every dose is on the exam day and the offset is 0, otherwise the first dose day is
            // taken to be the day before.
            if (temp4[0].equals(t6[0])) {
                one.add(Calendar.DAY_OF_MONTH, 0);
            } else {
                one.add(Calendar.DAY_OF_MONTH, -1);
            }
            long first = Long.valueOf(DateUtil.formatDate(one.getTime()).replaceAll("-", ""));
            // Only the first dose day gets window handling in this branch; any other earlier day
            // falls to the else and returns outer key 0 with an empty inner map.
            if (today == first) {
                // If drugType contains neither drug name, nothing is put and the returned map is
                // empty.
                if (drugType.contains("聚乙二醇电")) {
                    try {
                        // Before the first window opens: parseHourRange returns [start hour, end
                        // hour], e.g. [18, 19] for a first dose string ending in
                        // 18:00:00-19:00:00, so here the hour of now is 17 or less.
                        if (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getFirstDoseStr())[0]) {
                            // nextSlot chooses the view. With false the inner value is the slot running
                            // now, or "-" if none. With true it is the slot to take next.
                            if (!nextSlot) {
                                slots.put(1, "-");
                            } else {
                                // Index 0 is the first dose window as formatTimeRange renders it,
                                // e.g. 18:00-19:00.
                                slots.put(1, listDoseSlots(restTimes, biBowelPreparationBean).get(0));
                            }
                        } else if ((calendar.get(Calendar.HOUR_OF_DAY) >= parseHourRange(biBowelPreparationBean.getFirstDoseStr())[0]) && (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getFirstDoseStr())[1])) {
                            if (!nextSlot) {
                                slots.put(1, listDoseSlots(restTimes, biBowelPreparationBean).get(0));
                            } else {
                                // When the next window is asked for inside the first window, it is
                                // stored under inner key 2 rather than 1.
                                slots.put(2, listDoseSlots(restTimes, biBowelPreparationBean).get(1));
                            }
                        } else if ((calendar.get(Calendar.HOUR_OF_DAY) >= parseHourRange(biBowelPreparationBean.getSecondDoseStr())[0]) && (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getSecondDoseStr())[1])) {
                            if (!nextSlot) {
                                slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(1));
                            } else {
                                slots.put(2, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(2));
                            }
                        } else {
                            if (!nextSlot) {
                                slots.put(1, "-");
                            } else {
                                slots.put(2, listDoseSlots(restTimes, biBowelPreparationBean).get(2));
                            }
                        }

                        // The put sits inside the try, so if parsing a dose string or reading a
                        // list index throws, the exception is only printed and the returned map
                        // stays empty.
                        result.put(1, slots);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (drugType.contains("拉克替醇")) {
                    try {
                        if (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getFirstDoseStr())[0]) {
                            if (!nextSlot) {
                                slots.put(1, "-");
                            } else {
                                slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(0));
                            }
                        } else if ((calendar.get(Calendar.HOUR_OF_DAY) >= parseHourRange(biBowelPreparationBean.getFirstDoseStr())[0]) && (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getFirstDoseStr())[1])) {
                            if (!nextSlot) {
                                slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(0));
                            } else {
                                slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(1));
                            }
                        } else if ((calendar.get(Calendar.HOUR_OF_DAY) >= parseHourRange(biBowelPreparationBean.getSecondDoseStr())[0]) && (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getSecondDoseStr())[1])) {
                            if (!nextSlot) {
                                slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(1));
                            } else {
                                slots.put(2, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(2));
                            }
                        } else {
                            // After the second window, or in a gap, nothing runs and index 2 is
                            // still the next slot.
                            if (!nextSlot) {
                                slots.put(1, "-");
                            } else {
                                slots.put(2, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(2));
                            }
                        }

                        result.put(1, slots);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                result.put(0, slots);
            }
        } else {
            // On the exam day which window applies depends on the drug and on whether the first
            // dose shares the exam date; the outer key is 1.
            if (drugType.contains("聚乙二醇电")) {
                String temp3 = biBowelPreparationBean.getFirstDoseStr();
                String[] temp4 = temp3.split(" ");
                String t5 = restTimes;
                String[] t6 = t5.split(" ");
                // Same date text means every dose is on the exam day, so the first three windows
                // are checked in order; this path has no try, so a malformed dose string throws
                // out of the method.
                if (temp4[0].equals(t6[0])) {
                    if (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getFirstDoseStr())[0]) {
                        if (!nextSlot) {
                            slots.put(1, "-");
                        } else {
                            slots.put(1, listDoseSlots(restTimes, biBowelPreparationBean).get(0));
                        }
                    } else if ((calendar.get(Calendar.HOUR_OF_DAY) >= parseHourRange(biBowelPreparationBean.getFirstDoseStr())[0]) && (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getFirstDoseStr())[1])) {
                        if (!nextSlot) {
                            slots.put(1, listDoseSlots(restTimes, biBowelPreparationBean).get(0));
                        } else {
                            slots.put(1, listDoseSlots(restTimes, biBowelPreparationBean).get(1));
                        }
                    } else if ((calendar.get(Calendar.HOUR_OF_DAY) >= parseHourRange(biBowelPreparationBean.getSecondDoseStr())[0]) && (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getSecondDoseStr())[1])) {
                        // listDoseSlots index i is the window of dose i+1, so the second window
                        // shows index 1 and offers index 2 next.
                        if (!nextSlot) {
                            slots.put(1, listDoseSlots(restTimes, biBowelPreparationBean).get(1));
                        } else {
                            slots.put(1, listDoseSlots(restTimes, biBowelPreparationBean).get(2));
                        }
                    } else if ((calendar.get(Calendar.HOUR_OF_DAY) >= parseHourRange(biBowelPreparationBean.getThreeDoseStr())[0]) && (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getThreeDoseStr())[1])) {
                        if (!nextSlot) {
                            slots.put(1, listDoseSlots(restTimes, biBowelPreparationBean).get(2));
                        } else {
                            slots.put(1, "-");
                        }
                    } else {
                        // Any hour from the end of the third window on, or an hour lying in a gap
                        // between windows, is reported as "--".
                        slots.put(1, "--");
                    }
                } else {
                    // t9 holds the second dose's date as a number; it stays 0 when the string is
                    // empty or its number fails to parse, and 0 never equals today, so that case
                    // takes the third-window path below.
                    long t9 = 0;
                    String temp7 = null;
                    try {
                        temp7 = biBowelPreparationBean.getSecondDoseStr();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (!TextUtils.isEmpty(temp7)) {
                            // Cutting at the last "-" drops the end time, so a string ending in
                            // 05:00:00-06:00:00 keeps its date and 05:00:00 before parseDateTime;
                            // only the date survives formatDate.
                            t9 = Long.valueOf(DateUtil.formatDate(DateUtil.parseDateTime(temp7.substring(0, temp7.lastIndexOf("-")))).replaceAll("-", ""));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }


                    // The second dose is on the exam day, so checking starts at the second window
                    // and runs through the third, fourth and fifth.
                    if (today == t9) {
                        try {
                            // Before the second window opens nothing is running; the next slot
                            // offered is index 1, the second window.
                            if (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getSecondDoseStr())[0]) {
                                if (!nextSlot) {
                                    slots.put(1, "-");
                                } else {
                                    slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(1));
                                }
                            } else if ((calendar.get(Calendar.HOUR_OF_DAY) >= parseHourRange(biBowelPreparationBean.getSecondDoseStr())[0]) && (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getSecondDoseStr())[1])) {
                                if (!nextSlot) {
                                    slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(1));
                                } else {
                                    slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(2));
                                }
                            } else if ((calendar.get(Calendar.HOUR_OF_DAY) >= parseHourRange(biBowelPreparationBean.getThreeDoseStr())[0]) && (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getThreeDoseStr())[1])) {
                                if (!nextSlot) {
                                    slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(2));
                                } else {
                                    slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(3));
                                }
                            } else if (!biBowelPreparationBean.getFourDoseStr().trim().equals("-") && (calendar.get(Calendar.HOUR_OF_DAY) >= parseHourRange(biBowelPreparationBean.getFourDoseStr())[0]) && (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getFourDoseStr())[1])) {
                                // With no fifth dose the fourth window is the last, so the next
                                // slot is "-".
                                if (biBowelPreparationBean.getFiveDoseStr().trim().equals("-")) {
                                    // 第五次吃药时间没有
                                    if (!nextSlot) {
                                        slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(3));
                                    } else {
                                        slots.put(1, "-");
                                    }
                                } else {
                                    // 第五次吃药时间 存在
                                    // 现在处于可以吃第四次药的时间内
                                    if (!nextSlot) {
                                        slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(3));
                                    } else {
                                        slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(4));
                                    }
                                }
                            } else if (!biBowelPreparationBean.getFiveDoseStr().trim().equals("-") && (calendar.get(Calendar.HOUR_OF_DAY) >= parseHourRange(biBowelPreparationBean.getFiveDoseStr())[0]) && (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getFiveDoseStr())[1])) {
                                // A fifth dose marked absent skips this window and falls through
                                // to the closed marker below.
                                if (!biBowelPreparationBean.getFiveDoseStr().trim().equals("-")) {
                                    // 可以吃第五次药
                                    if (!nextSlot) {
                                        slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(4));
                                    } else {
                                        slots.put(1, "-");
                                    }
                                }
                            } else {
                                // Hours after the last window present, or in a gap between
                                // windows, get "--".
                                slots.put(1, "--");
                            }
                        } catch (Exception e) {
                            // Each branch above does its single put only after its list read
                            // succeeds, so an exception here leaves slots empty; the exam-day put
                            // below still stores it under key 1.
                            e.printStackTrace();
                        }
                    } else {
                        // t9 differs from today, so the second dose is on another day and the
                        // exam-day checks start at the third window; the fourth and fifth handling
                        // matches the branch above.
                        try {
                            if (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getThreeDoseStr())[0]) {
                                if (!nextSlot) {
                                    slots.put(1, "-");
                                } else {
                                    // 能吃第3次药，以后可能吃第四五次药
                                    slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(2));
                                }
                            } else if ((calendar.get(Calendar.HOUR_OF_DAY) >= parseHourRange(biBowelPreparationBean.getThreeDoseStr())[0]) && (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getThreeDoseStr())[1])) {
                                // 可以吃第3次药，，下次有能吃第4次和五次药的时间
                                if (!nextSlot) {
                                    slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(2));
                                } else {
                                    slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(3));
                                }
                            } else if (!biBowelPreparationBean.getFourDoseStr().trim().equals("-") && (calendar.get(Calendar.HOUR_OF_DAY) >= parseHourRange(biBowelPreparationBean.getFourDoseStr())[0]) && (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getFourDoseStr())[1])) {
                                if (biBowelPreparationBean.getFiveDoseStr().trim().equals("-")) {
                                    if (!nextSlot) {
                                        slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(3));
                                    } else {
                                        slots.put(1, "-");
                                    }
                                } else {
                                    if (!nextSlot) {
                                        slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(3));
                                    } else {
                                        slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(4));
                                    }
                                }
                            } else if (!biBowelPreparationBean.getFiveDoseStr().trim().equals("-") && (calendar.get(Calendar.HOUR_OF_DAY) >= parseHourRange(biBowelPreparationBean.getFiveDoseStr())[0]) && (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getFiveDoseStr())[1])) {
                                if (!biBowelPreparationBean.getFiveDoseStr().trim().equals("-")) {
                                    if (!nextSlot) {
                                        slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(4));
                                    } else {
                                        slots.put(1, "-");
                                    }
                                }
                            } else {
                                slots.put(1, "--");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                result.put(1, slots);
            } else if (drugType.contains("拉克替醇")) {

                long t9 = 0;
                String temp7 = null;
                try {
                    temp7 = biBowelPreparationBean.getSecondDoseStr();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (!TextUtils.isEmpty(temp7)) {
                        // Same cut as for 聚乙二醇电: the end time after the last "-" is dropped before
                        // parsing.
                        t9 = Long.valueOf(DateUtil.formatDate(DateUtil.parseDateTime(temp7.substring(0, temp7.lastIndexOf("-")))).replaceAll("-", ""));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Second dose today: windows are checked from the second through the fifth, with
                // the same "-" guards on the fourth and fifth strings.
                if (today == t9) {
                    try {
                        if (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getSecondDoseStr())[0]) {
                            if (!nextSlot) {
                                slots.put(1, "-");
                            } else {
                                slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(1));
                            }
                        } else if ((calendar.get(Calendar.HOUR_OF_DAY) >= parseHourRange(biBowelPreparationBean.getSecondDoseStr())[0]) && (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getSecondDoseStr())[1])) {
                            if (!nextSlot) {
                                slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(1));
                            } else {
                                slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(2));
                            }
                        } else if ((calendar.get(Calendar.HOUR_OF_DAY) >= parseHourRange(biBowelPreparationBean.getThreeDoseStr())[0]) && (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getThreeDoseStr())[1])) {
                            if (!nextSlot) {
                                slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(2));
                            } else {
                                slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(3));
                            }
                        } else if (!biBowelPreparationBean.getFourDoseStr().trim().equals("-") && (calendar.get(Calendar.HOUR_OF_DAY) >= parseHourRange(biBowelPreparationBean.getFourDoseStr())[0]) && (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getFourDoseStr())[1])) {
                            if (biBowelPreparationBean.getFiveDoseStr().trim().equals("-")) {
                                // 第五次吃药时间没有
                                if (!nextSlot) {
                                    slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(3));
                                } else {
                                    slots.put(1, "-");
                                }
                            } else {
                                // 第五次吃药时间 存在
                                // 现在处于可以吃第四次药的时间内
                                if (!nextSlot) {
                                    slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(3));
                                } else {
                                    slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(4));
                                }
                            }
                        } else if (!biBowelPreparationBean.getFiveDoseStr().trim().equals("-") && (calendar.get(Calendar.HOUR_OF_DAY) >= parseHourRange(biBowelPreparationBean.getFiveDoseStr())[0]) && (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getFiveDoseStr())[1])) {
                            if (!biBowelPreparationBean.getFiveDoseStr().trim().equals("-")) {
                                // 可以吃第五次药
                                if (!nextSlot) {
                                    slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(4));
                                } else {
                                    slots.put(1, "-");
                                }
                            }
                        } else {
                            slots.put(1, "--");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The fifth string is trimmed once and reused below; this call sits outside
                    // the try, so a null fifth string throws out of the method.
                    String temp9 = biBowelPreparationBean.getFiveDoseStr().trim();
                    try {
                        // Before the third window the next slot offered is index 2, the third
                        // dose's window.
                        if (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getThreeDoseStr())[0]) {
                            if (!nextSlot) {
                                slots.put(1, "-");
                            } else {
                                slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(2));
                            }
                        } else if ((calendar.get(Calendar.HOUR_OF_DAY) >= parseHourRange(biBowelPreparationBean.getThreeDoseStr())[0]) && (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getThreeDoseStr())[1])) {
                            // 可以吃第3次药，后次有能吃第4次和五次药的时间
                            if (!nextSlot) {
                                slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(2));
                            } else {
                                slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(3));
                            }
                        } else if (!biBowelPreparationBean.getFourDoseStr().trim().equals("-") && (calendar.get(Calendar.HOUR_OF_DAY) >= parseHourRange(biBowelPreparationBean.getFourDoseStr())[0]) && (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getFourDoseStr())[1])) {
                            // 处于可以吃第四次药的时间内
                            if (temp9.equals("-")) {
                                if (!nextSlot) {
                                    slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(3));
                                } else {
                                    slots.put(1, "-");
                                }
                            } else {
                                if (!nextSlot) {
                                    slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(3));
                                } else {
                                    slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(4));
                                }
                            }
                        } else {

                            // Checking "-" first keeps parseHourRange from being called on the
                            // placeholder fifth string, as the branches above do in their
                            // conditions.
                            if (temp9.equals("-")) {
                                slots.put(1, "--");
                            } else {
                                // Inside the fifth window its own window is shown, or "-" when the
                                // next one is asked for, since no window follows it.
                                if ((calendar.get(Calendar.HOUR_OF_DAY) >= parseHourRange(biBowelPreparationBean.getFiveDoseStr())[0]) && (calendar.get(Calendar.HOUR_OF_DAY) < parseHourRange(biBowelPreparationBean.getFiveDoseStr())[1])) {
                                    if (!temp9.equals("-")) {
                                        if (!nextSlot) {
                                            slots.put(1, listDoseSlotsAlt(restTimes, biBowelPreparationBean).get(4));
                                        } else {
                                            slots.put(1, "-");
                                        }
                                    }
                                } else {
                                    // After the fifth window ends, or in a gap before it, the
                                    // marker is "--".
                                    slots.put(1, "--");
                                }
                            }
                        }
                    } catch (Exception e) {
                        // As above, a failed parse or list read is only printed, and the exam-day
                        // put below still stores the possibly empty slots.
                        e.printStackTrace();
                    }
                }
            }

            // Every exam-day path that does not throw reaches this put, so outer key 1 is present
            // even when drugType matches neither name, in which case its inner map is empty.
            result.put(1, slots);
        }
        return result;
    }

    /**
     * Reads the start and end hour from a dose string: the text after the first space, split on
     * "-", each side cut at its first colon; a string ending in 05:00:00-06:00:00 gives [5, 6] and
     * minutes are dropped, so 05:30 gives 5. A string with no space, such as the "-" placeholder,
     * throws ArrayIndexOutOfBoundsException, and a side with no colon throws from substring.
     */
    public static int[] parseHourRange(String restTimes) {
        String temp5 = restTimes;
        String[] temp6 = temp5.split(" ");

        String[] temp7 = temp6[1].split("-");

        String temp8 = temp7[0];
        int temp9 = temp8.indexOf(":");
        String temp10 = temp8.substring(0, temp9);

        String temp11 = temp7[1];
        int temp12 = temp11.indexOf(":");
        String temp13 = temp11.substring(0, temp12);
        // Integer.valueOf accepts leading zeros, so "05" becomes 5; non-digit hour text throws
        // NumberFormatException.
        return new int[]{Integer.valueOf(temp10), Integer.valueOf(temp13)};
    }


    /**
     * Works like buildDoseStatus with the same outer and inner keys, but with no bean: windows
     * come from fixed evening hours and from hours counted back from the exam hour in restTimes.
     */
    public static Map<Integer, Map<Integer, String>> buildDoseStatusDefault(Date now, Date doseTime, String drugType, String restTimes, boolean nextSlot) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        Map<Integer, Map<Integer, String>> result = new HashMap<>();
        Map<Integer, String> slots = new HashMap<>();


        long today = Long.valueOf(DateUtil.formatDate(now).replaceAll("-", ""));
        Date doseTimeDate = DateUtil.parseDateTime(restTimes);
        long temp = Long.valueOf(DateUtil.formatDate(doseTimeDate).replaceAll("-", ""));
        if (today > temp) {
            // 吃药日期已过
            // 0 未吃 1 已吃 2 不能吃 3 超时

            slots.put(3, "--");
            result.put(2, slots);
        } else if (today < temp) {
            // 尚未服药日期

            Calendar one = Calendar.getInstance();
            one.setTime(doseTimeDate);
            // 聚乙二醇电 uses the exam date itself as its first dose day and 拉克替醇 the day before, so
            // for 拉克替醇 the evening hours 18 and 19 below apply on that earlier day.
            one.add(Calendar.DAY_OF_MONTH, drugType.contains("聚乙二醇电") ? 0 : -1);
            long first = Long.valueOf(DateUtil.formatDate(one.getTime()).replaceAll("-", ""));
            if (today == first) {
                if (drugType.contains("聚乙二醇电")) {
                    // Hours are fixed here: before 18 nothing runs, hour 18 is the window, and
                    // from 19 on nothing runs.
                    if (calendar.get(Calendar.HOUR_OF_DAY) < 18) {
                        if (!nextSlot) {
                            slots.put(1, "-");
                        } else {
                            slots.put(1, getDoseTimeSlots(restTimes).get(0));
                        }
                    } else if (calendar.get(Calendar.HOUR_OF_DAY) >= 18 && calendar.get(Calendar.HOUR_OF_DAY) < 19) {
                        if (!nextSlot) {
                            slots.put(1, getDoseTimeSlots(restTimes).get(0));
                        } else {
                            slots.put(2, getDoseTimeSlots(restTimes).get(1));
                        }
                    } else {
                        if (!nextSlot) {
                            slots.put(1, "-");
                        } else {
                            slots.put(2, getDoseTimeSlots(restTimes).get(1));
                        }
                    }

                    result.put(1, slots);
                } else if (drugType.contains("拉克替醇")) {
                    // Evening before the exam for 拉克替醇: hour 18 maps to getHourSlots index 0
                    // (18:00-19:00) and hour 19 to index 1 (19:00-20:00), the two fixed entries of
                    // that list.
                    if (calendar.get(Calendar.HOUR_OF_DAY) < 18) {
                        if (!nextSlot) {
                            slots.put(1, "-");
                        } else {
                            slots.put(1, getHourSlots(restTimes).get(0));
                        }
                    } else if (calendar.get(Calendar.HOUR_OF_DAY) >= 18 && calendar.get(Calendar.HOUR_OF_DAY) < 19) {
                        if (!nextSlot) {
                            slots.put(1, getHourSlots(restTimes).get(0));
                        } else {
                            slots.put(1, getHourSlots(restTimes).get(1));
                        }
                    } else if (calendar.get(Calendar.HOUR_OF_DAY) >= 19 && calendar.get(Calendar.HOUR_OF_DAY) < 20) {
                        if (!nextSlot) {
                            slots.put(1, getHourSlots(restTimes).get(1));
                        } else {
                            slots.put(2, getHourSlots(restTimes).get(2));
                        }
                    } else {
                        if (!nextSlot) {
                            slots.put(1, "-");
                        } else {
                            slots.put(2, getHourSlots(restTimes).get(2));
                        }
                    }

                    result.put(1, slots);
                }
            } else {
                result.put(0, slots);
            }
        } else {
            // The exam hour, read with Date.getHours in the default time zone; every exam-day
            // window below is counted back from it.
            int dh = DateUtil.parseDateTime(restTimes).getHours();
            if (drugType.contains("聚乙二醇电")) {

                // For an exam hour of 10 the windows are hours 5, 6 and 7, as getDoseTimeSlots
                // gives: before 5 shows "-" or 05:00-06:00, hour 5 shows index 0, hour 6 index 1,
                // hour 7 index 2, and from 8 on the marker is "--".
                if (calendar.get(Calendar.HOUR_OF_DAY) < dh - 5) {
                    if (!nextSlot) {
                        slots.put(1, "-");
                    } else {
                        slots.put(1, getDoseTimeSlots(restTimes).get(0));
                    }
                } else if (calendar.get(Calendar.HOUR_OF_DAY) >= dh - 5 && calendar.get(Calendar.HOUR_OF_DAY) < dh - 4) {
                    if (!nextSlot) {
                        slots.put(1, getDoseTimeSlots(restTimes).get(0));
                    } else {
                        slots.put(1, getDoseTimeSlots(restTimes).get(1));
                    }
                } else if (calendar.get(Calendar.HOUR_OF_DAY) >= dh - 4 && calendar.get(Calendar.HOUR_OF_DAY) < dh - 3) {
                    if (!nextSlot) {
                        slots.put(1, getDoseTimeSlots(restTimes).get(1));
                    } else {
                        slots.put(1, getDoseTimeSlots(restTimes).get(2));
                    }
                } else if (calendar.get(Calendar.HOUR_OF_DAY) >= dh - 3) {
                    // Inside the last window nothing follows, so nextSlot yields "-"; past it the
                    // marker is "--".
                    if (calendar.get(Calendar.HOUR_OF_DAY) < dh - 2) {
                        if (!nextSlot) {
                            slots.put(1, getDoseTimeSlots(restTimes).get(2));
                        } else {
                            slots.put(1, "-");
                        }
                    } else {
                        slots.put(1, "--");
                    }
                } else {
                    slots.put(1, "--");
                }

                result.put(1, slots);
            } else if (drugType.contains("拉克替醇")) {
                // 拉克替醇 on the dose day uses indexes 2 and 3 of getHourSlots, the two morning
                // slots.
                if (calendar.get(Calendar.HOUR_OF_DAY) < dh - 4) {
                    if (!nextSlot) {
                        slots.put(1, "-");
                    } else {
                        slots.put(1, getHourSlots(restTimes).get(2));
                    }
                } else if (calendar.get(Calendar.HOUR_OF_DAY) >= dh - 4 && calendar.get(Calendar.HOUR_OF_DAY) < dh - 3) {
                    // Hour dh-4 is the first morning window; with an exam hour of 9 that is 5,
                    // shown as 05:00-06:00 with 06:00-07:00 offered next.
                    if (!nextSlot) {
                        slots.put(1, getHourSlots(restTimes).get(2));
                    } else {
                        slots.put(1, getHourSlots(restTimes).get(3));
                    }
                } else if (calendar.get(Calendar.HOUR_OF_DAY) >= dh - 3) {
                    // With an exam hour of 9, hour 6 is the second morning window, and from 7 on
                    // the marker is "--".
                    if (calendar.get(Calendar.HOUR_OF_DAY) < dh - 2) {
                        if (!nextSlot) {
                            slots.put(1, getHourSlots(restTimes).get(3));
                        } else {
                            slots.put(1, "-");
                        }
                    } else {
                        slots.put(1, "--");
                    }
                } else {
                    slots.put(1, "--");
                }
            }
            // The exam-day map is stored under key 1 for any drugType and is empty when neither
            // name matches.
            result.put(1, slots);
        }
        return result;
    }

    /**
     * Returns the index of the window holding the time of day of doseTime, in the list that
     * drugType selects, built from defaultTimes. It returns -1 when restTimes is null or "-", when
     * the time is before the first window or in a gap, or when drugType matches neither name. It
     * returns 999 when restTimes is "--" or the time is past the end of the last window. For 拉克替醇
     * the evening windows come first, so 21:00 with an exam hour of 9 is compared with the last
     * morning window's end and yields 999.
     */
    public static int findDoseIndex(Date doseTime, String drugType, String restTimes, String defaultTimes) {
        if (restTimes != null && !restTimes.equals("-")) {
            if (restTimes != null && !restTimes.equals("--")) {
                int result = -1;

                Calendar cal = Calendar.getInstance();
                cal.setTime(doseTime);

                // Time of day packed as HHmmss in one int, e.g. 06:30:15 becomes 63015, so
                // comparing ints orders times within one day.
                int current = cal.get(Calendar.HOUR_OF_DAY) * 10000 + cal.get(Calendar.MINUTE) * 100 + cal.get(Calendar.SECOND);
                List<String> value = null;
                if (drugType.contains("聚乙二醇电")) {
                    value = getDoseTimeSlots(defaultTimes);
                } else if (drugType.contains("拉克替醇")) {
                    value = getHourSlots(defaultTimes);
                }
                if (value != null) {
                    for (int i = 0; i < value.size(); i++) {
                        String temp = value.get(i);
                        // Window bounds in the same form: "05:00" loses its colon to become 500,
                        // and times 100 gives 50000, i.e. 05:00:00; the strings must be HH:mm for
                        // the factor to line up.
                        int sh = Integer.valueOf(temp.split("-")[0].replace(":", "")) * 100;
                        int eh = Integer.valueOf(temp.split("-")[1].replace(":", "")) * 100;
                        // Both ends are inclusive, so a time exactly on a shared boundary such as
                        // 06:00:00 returns the earlier window.
                        if (current >= sh && current <= eh) {
                            return i;
                        } else if (i == value.size() - 1) {
                            if (current > eh) {
                                result = 999;
                                break;
                            }
                        }
                    }
                }
                return result;
            } else {
                return 999;
            }
        } else {
            return -1;
        }
    }

    /**
     * Runs the same search as findDoseIndex, but the windows come from the bean's dose strings
     * through listDoseSlots or listDoseSlotsAlt, so the indexes match those buildDoseStatus uses.
     */
    public static int findDoseIndexForBean(Date doseTime, String drugType, String restTimes, String defaultTimes, BiBowelPreparationBean biBowelPreparationBean) {
        if (restTimes != null && !restTimes.equals("-")) {
            if (restTimes != null && !restTimes.equals("--")) {
                int result = -1;

                Calendar cal = Calendar.getInstance();
                cal.setTime(doseTime);

                int current = cal.get(Calendar.HOUR_OF_DAY) * 10000 + cal.get(Calendar.MINUTE) * 100 + cal.get(Calendar.SECOND);
                List<String> value = null;
                if (drugType.contains("聚乙二醇电")) {
                    value = listDoseSlots(defaultTimes, biBowelPreparationBean);
                } else if (drugType.contains("拉克替醇")) {
                    value = listDoseSlotsAlt(defaultTimes, biBowelPreparationBean);
                }
                if (value != null) {
                    for (int i = 0; i < value.size(); i++) {
                        String temp = value.get(i);
                        // The factor of 100 assumes formatTimeRange produced HH:mm, which it does
                        // for times written as HH:mm:ss; times written as HH:mm come out as bare
                        // hours, so "05" would be read as 00:05:00.
                        int sh = Integer.valueOf(temp.split("-")[0].replace(":", "")) * 100;
                        int eh = Integer.valueOf(temp.split("-")[1].replace(":", "")) * 100;
                        if (current >= sh && current <= eh) {
                            return i;
                        } else if (i == value.size() - 1) {
                            if (current > eh) {
                                result = 999;
                                break;
                            }
                        }
                    }
                }
                return result;
            } else {
                return 999;
            }
        } else {
            return -1;
        }
    }

    /**
     * The three hour-long 聚乙二醇电 slots on the exam day, the last ending two hours before the
     * exam hour: for 10:00 they are 05:00-06:00, 06:00-07:00 and 07:00-08:00.
     */
    public static List<String> getDoseTimeSlots(String doseTime) {
        int dec = DateUtil.parseDateTime(doseTime).getHours();
        List<String> result = new LinkedList<String>();
        // Runs from five hours before the exam hour up to two hours before, exclusive, giving
        // exactly three entries; an exam hour below 5 makes the first hours negative, printed with
        // a minus sign by %02d.
        for (int hour = dec - 5; hour < dec - 2; hour++) {
            result.add(String.format("%02d:00-%02d:00", hour, hour + 1));
        }
        return result;
    }

    /**
     * Returns the formatted windows of the first three doses, then the fourth and fifth when their
     * trimmed strings are not "-". The first three are formatted without a check, so a "-" there
     * throws in formatTimeRange. An absent fourth is simply skipped, so a present fifth then takes
     * index 3.
     */
    public static List<String> listDoseSlots(String doseTime, BiBowelPreparationBean biBowelPreparationBean) {
        List<String> result = new LinkedList<>();

        String temp3 = biBowelPreparationBean.getFirstDoseStr();
        String two = biBowelPreparationBean.getSecondDoseStr();
        String three = biBowelPreparationBean.getThreeDoseStr();
        // Only the fourth and fifth strings are trimmed before the "-" test; a null from either
        // getter throws here.
        String four = biBowelPreparationBean.getFourDoseStr().trim();
        String five = biBowelPreparationBean.getFiveDoseStr().trim();
        String t6 = formatTimeRange(temp3);
        String t2 = formatTimeRange(two);
        String t3 = formatTimeRange(three);

        result.add(t6);
        result.add(t2);
        result.add(t3);

        if (!four.equals("-")) {
            String e4 = formatTimeRange(four);
            result.add(e4);
        }

        if (!five.equals("-")) {
            String e5 = formatTimeRange(five);
            result.add(e5);
        }


        return result;
    }

    /**
     * Builds the same list as listDoseSlots from the same getters; buildDoseStatus mixes both and
     * relies on their indexes lining up.
     */
    public static List<String> listDoseSlotsAlt(String doseTime, BiBowelPreparationBean biBowelPreparationBean) {
        List<String> result = new LinkedList<>();

        String temp3 = biBowelPreparationBean.getFirstDoseStr();
        String two = biBowelPreparationBean.getSecondDoseStr();
        String three = biBowelPreparationBean.getThreeDoseStr();
        String four = biBowelPreparationBean.getFourDoseStr().trim();
        String five = biBowelPreparationBean.getFiveDoseStr().trim();
        String t6 = formatTimeRange(temp3);
        String t2 = formatTimeRange(two);
        String t3 = formatTimeRange(three);

        result.add(t6);
        result.add(t2);
        result.add(t3);

        if (!four.equals("-")) {
            String e4 = formatTimeRange(four);
            result.add(e4);
        }

        if (!five.equals("-")) {
            String e5 = formatTimeRange(five);
            result.add(e5);
        }


        return result;
    }

    /**
     * Keeps the start and end of a dose string's time range, each with its last colon section cut
     * off. A string ending in 05:00:00-06:00:00 gives 05:00-06:00, while one ending in 05:00-06:00
     * gives 05-06. It needs a space, and a "-" after the space, or the array indexing throws.
     */
    public static String formatTimeRange(String temp3) {
        String temp4 = temp3;
        String[] temp5 = temp4.split(" ");
        String temp6 = temp5[1];
        String thiType[] = temp6.split("-");

        String t3 = thiType[0];
        // lastIndexOf drops only the final section, seconds when present, whereas parseHourRange
        // keeps just the hour.
        int tt3 = t3.lastIndexOf(":");

        String t4 = thiType[1];
        int tt4 = t4.lastIndexOf(":");

        String tta3 = t3.substring(0, tt3);
        String tta4 = t4.substring(0, tt4);

        String t6 = tta3.concat("-").concat(tta4);
        return t6;
    }

    /**
     * The two evening slots are always present, then the two morning slots that start four hours
     * before the dose hour; e.g. 9 gives 05:00-06:00 and 06:00-07:00.
     */
    public static List<String> getHourSlots(String doseTime) {
        // The exam time is parsed once; its hour picks the two morning windows that follow the two
        // fixed evening windows, giving four entries indexed 0 to 3 by findDoseIndex and
        // buildDoseStatusDefault.
        Date doseTimeDate = DateUtil.parseDateTime(doseTime);
        List<String> result = new LinkedList<String>();
        result.add("18:00-19:00");
        result.add("19:00-20:00");
        int dec = doseTimeDate.getHours();
        // For 9, 10 and 11 the listed strings equal what the general formula in the else gives, so
        // the list is the same whichever path builds it.
        if (dec == 9) {
            result.add("05:00-06:00");
            result.add("06:00-07:00");
        } else if (dec == 10) {
            result.add("06:00-07:00");
            result.add("07:00-08:00");
        } else if (dec == 11) {
            result.add("07:00-08:00");
            result.add("08:00-09:00");
        } else {
            // Any other hour: the two hours that start four hours before it.
            result.add(String.format("%02d:00-%02d:00", dec - 4, dec - 3));
            result.add(String.format("%02d:00-%02d:00", dec - 3, dec - 2));
        }
        return result;
    }

    /**
     * Sets calendars to chosen days of the current month and chosen hours, printing a label after
     * each 拉克替醇 scenario.
     */
    public static void runDemo(String[] args) throws Exception {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 14);
        // Calendar.set only records the field; getTime makes the Calendar recompute the full time
        // from it.
        cal.getTime();


        Calendar cal2 = Calendar.getInstance();
        cal2.set(Calendar.DAY_OF_MONTH, 14);
        cal2.set(Calendar.HOUR_OF_DAY, 8);
        cal2.getTime();
        System.out.println("当前吃拉克替醇，在吃药时间中，但是超时了");

        // cal2 is reused, so each scenario sets its day and hour again before getTime.
        cal2.set(Calendar.DAY_OF_MONTH, 14);
        cal2.set(Calendar.HOUR_OF_DAY, 5);
        cal2.getTime();
        System.out.println("当前吃拉克替醇，在吃药时间中，时间是 05:00-06:00");

        cal2.set(Calendar.DAY_OF_MONTH, 15);
        cal2.set(Calendar.HOUR_OF_DAY, 5);
        cal2.getTime();
        System.out.println("当前吃拉克替醇，已过吃药时间");


        cal2.set(Calendar.DAY_OF_MONTH, 14);
        cal2.set(Calendar.HOUR_OF_DAY, 8);
        cal2.getTime();
        System.out.println("下一次吃拉克替醇，在吃药时间中，但是超时了");

        cal2.set(Calendar.DAY_OF_MONTH, 14);
        cal2.set(Calendar.HOUR_OF_DAY, 5);
        cal2.getTime();
        System.out.println("下一次吃拉克替醇，在吃药时间中，时间是 06:00-07:00");


        cal2.set(Calendar.DAY_OF_MONTH, 13);
        cal2.set(Calendar.HOUR_OF_DAY, 5);
        cal2.getTime();
        System.out.println("下一次吃拉克替醇，在吃药时间中，时间是 19:00-20:00");


        cal2.set(Calendar.DAY_OF_MONTH, 15);
        cal2.set(Calendar.HOUR_OF_DAY, 5);
        cal2.getTime();
        System.out.println("下一次吃拉克替醇，已过吃药时间");


    }

}
