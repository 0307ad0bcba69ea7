/*
 * Picks which bowel-prep dose time slot to show now or next, and maps a chosen slot back to its
 * position in a list of one-hour windows. buildDoseMap compares the calendar day of now with the
 * inspection day. For the day before or the day itself, it also compares the current hour with
 * fixed or plan-derived hour bands, reading slot strings from the two slot-list builders.
 * findSlotIndex turns a chosen slot string back into an index in the same lists, so both calls
 * need the same planTime and drug name. Drug names outside the two recognised substrings leave the
 * result without any slot.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare.schedule;

import com.google.gson.Gson;
import com.obletia.digestionpatient.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Works out which bowel-prep dose slot to show, based on the drug name, the inspection day, the
 * plan hour and the current hour. Drug names are matched by substring.
 */
public class BowelPrepScheduler {

    /**
     * The outer map has at most one key: 0 when the inspection is two or more days away, 1 on the
     * day before or the day itself, and 2 once it has passed. The inner map holds at most one
     * entry, keyed 1, 2 or 3. Its value is a slot string, "-" for no dose in the current band, or
     * "--" once all doses are over. isNext picks the following dose instead of the current one.
     */
    public static Map<Integer, Map<Integer, String>> buildDoseMap(Date now, Date inspectionTime, String drugName, String planTime, boolean isNext) {
        Calendar today = Calendar.getInstance();
        today.setTime(now);
        Map<Integer, Map<Integer, String>> doseMap = new HashMap<>();
        Map<Integer, String> timeMap = new HashMap<>();

        // Each date becomes its formatted text with dashes removed, parsed as a long, so days are
        // compared as numbers and the clock time plays no part.
        long today_value = Long.valueOf(DateUtil.formatDate(now).replaceAll("-", ""));
        long ins_value = Long.valueOf(DateUtil.formatDate(inspectionTime).replaceAll("-", ""));

        if (today_value > ins_value) {
            //当前时间在检查日之后, 不提示
            timeMap.put(3, "--");
            doseMap.put(2, timeMap);
        } else if (today_value < ins_value) {
            //当前时间在检查日之前
            Calendar _dayA = Calendar.getInstance();
            _dayA.setTime(inspectionTime);
            // Subtracting through Calendar rolls across month and year ends, so an inspection on
            // the 1st gives the last day of the previous month.
            _dayA.add(Calendar.DAY_OF_MONTH, -1);
            long _dayA_value = Long.valueOf(DateUtil.formatDate(_dayA.getTime()).replaceAll("-", ""));

            if (today_value == _dayA_value) {
                //今天是检查日的前一天
                if (drugName.contains("聚乙二醇电")) {
                    // The day before uses fixed bands at 18:00 and 19:00 whatever the plan hour
                    // is; with isNext false, only the 18 band shows a slot.
                    if (today.get(Calendar.HOUR_OF_DAY) < 18) {
                        if (!isNext) {
                            timeMap.put(1, "-");

                        } else {
                            timeMap.put(1, getFirstDrugSlots(planTime).get(0));
                        }

                    } else if (today.get(Calendar.HOUR_OF_DAY) >= 18 && today.get(Calendar.HOUR_OF_DAY) < 19) {
                        if (!isNext) {
                            timeMap.put(1, getFirstDrugSlots(planTime).get(0));

                        } else {
                            // From 18:00 the next dose is stored under key 2 rather than 1.
                            timeMap.put(2, getFirstDrugSlots(planTime).get(1));
                        }

                    } else {
                        if (!isNext) {
                            timeMap.put(1, "-");

                        } else {
                            timeMap.put(2, getFirstDrugSlots(planTime).get(1));
                        }
                    }
                    doseMap.put(1, timeMap);

                } else if (drugName.contains("拉克替醇")) {

                    // The second drug has two evening bands that match list entries 0 and 1. From
                    // 19:00 the next dose is entry 2, the first morning slot, stored under key 2.
                    if (today.get(Calendar.HOUR_OF_DAY) < 18) {
                        if (!isNext) {
                            timeMap.put(1, "-");
                        } else {
                            timeMap.put(1, getSecondDrugSlots(planTime).get(0));
                        }

                    } else if (today.get(Calendar.HOUR_OF_DAY) >= 18 && today.get(Calendar.HOUR_OF_DAY) < 19) {
                        if (!isNext) {
                            timeMap.put(1, getSecondDrugSlots(planTime).get(0));
                        } else {
                            timeMap.put(1, getSecondDrugSlots(planTime).get(1));
                        }

                    } else if (today.get(Calendar.HOUR_OF_DAY) >= 19 && today.get(Calendar.HOUR_OF_DAY) < 20) {
                        if (!isNext) {
                            timeMap.put(1, getSecondDrugSlots(planTime).get(1));
                        } else {
                            timeMap.put(2, getSecondDrugSlots(planTime).get(2));
                        }

                    } else {
                        if (!isNext) {
                            timeMap.put(1, "-");
                        } else {
                            timeMap.put(2, getSecondDrugSlots(planTime).get(2));
                        }
                    }
                    doseMap.put(1, timeMap);
                }

            } else {
                //时间还差好几天，目前不需要提示
                doseMap.put(0, timeMap);
            }

        } else {//当前时间等于检查时间，则只显示吃药时间
            // On the inspection day the bands start four hours before the plan hour, shifting
            // with the plan hour like the slot strings.
            if (drugName.contains("聚乙二醇电")) {

                // With plan hour 9, hour becomes 5. Before 05:00 only the next dose 05:00-06:00
                // (entry 1) shows. From 05:00 entry 1 is current and 06:00-07:00 is next. From
                // 06:00 entry 2 is current with no next, and from 07:00 the value is "--". Entry 0
                // is never shown on this day.
                Date showTime = DateUtil.parseDateTime(planTime);
                int hour = showTime.getHours();
                hour = hour - 4;

                if (today.get(Calendar.HOUR_OF_DAY) < hour) {
                    if (!isNext) {
                        timeMap.put(1, "-");
                    } else {
                        timeMap.put(1, getFirstDrugSlots(planTime).get(1));
                    }

                } else if (today.get(Calendar.HOUR_OF_DAY) >= hour && today.get(Calendar.HOUR_OF_DAY) < hour + 1) {
                    if (!isNext) {
                        timeMap.put(1, getFirstDrugSlots(planTime).get(1));
                    } else {
                        timeMap.put(1, getFirstDrugSlots(planTime).get(2));
                    }

                } else if (today.get(Calendar.HOUR_OF_DAY) >= hour + 1 && today.get(Calendar.HOUR_OF_DAY) < hour + 2) {
                    if (!isNext) {
                        timeMap.put(1, getFirstDrugSlots(planTime).get(2));
                    } else {
                        timeMap.put(1, "-");
                    }

                } else {
                    // After the last band, every dose is over. findSlotIndex turns "--" into 999.
                    timeMap.put(1, "--");
                }
                doseMap.put(1, timeMap);

            } else if (drugName.contains("拉克替醇")) {

                // Same bands as above, but on entries 2 and 3, the morning slots; with plan hour
                // 10 the bands start at 06:00, matching 06:00-07:00.
                int hour = DateUtil.parseDateTime(planTime).getHours() - 4;
                if (today.get(Calendar.HOUR_OF_DAY) < hour) {
                    if (!isNext) {
                        timeMap.put(1, "-");
                    } else {
                        timeMap.put(1, getSecondDrugSlots(planTime).get(2));
                    }

                } else if (today.get(Calendar.HOUR_OF_DAY) >= hour && today.get(Calendar.HOUR_OF_DAY) < hour + 1) {
                    if (!isNext) {
                        timeMap.put(1, getSecondDrugSlots(planTime).get(2));
                    } else {
                        timeMap.put(1, getSecondDrugSlots(planTime).get(3));
                    }

                } else if (today.get(Calendar.HOUR_OF_DAY) >= hour + 1 && today.get(Calendar.HOUR_OF_DAY) < hour + 2) {
                    if (!isNext) {
                        timeMap.put(1, getSecondDrugSlots(planTime).get(3));
                    } else {
                        timeMap.put(1, "-");
                    }

                } else {
                    timeMap.put(1, "--");
                }
            }

            // Written for both drugs, so an unrecognised name leaves key 1 mapped to an empty
            // inner map.
            doseMap.put(1, timeMap);
        }
        return doseMap;
    }

    /**
     * Returns -1 for null or "-", and 999 for "--". Otherwise it returns the index of the slot
     * holding the current time, 999 once past the last slot's end on the plan day, or -1 when
     * nothing matches or the slot list is empty.
     */
    public static int findSlotIndex(Date now, String type, String slot, String planTime) {
        if (slot == null || slot.equals("-")) {
            return -1;
        }

        if (slot == null || slot.equals("--")) {
            return 999;
        }

        Calendar today = Calendar.getInstance();
        today.setTime(now);
        // Time of day packed as HHMMSS, so 18:05:30 gives 180530; slot bounds are scaled to the
        // same form by the multiplication by 100 below.
        int nowVal = today.get(Calendar.HOUR_OF_DAY) * 10000 + today.get(Calendar.MINUTE) * 100 + today.get(Calendar.SECOND);

        List<String> sl = null;
        // Beyond the two sentinels, the slot text is never compared; the index comes from the
        // clock and the slot list alone. An unrecognised type leaves sl null and returns -1.
        if (type.contains("聚乙二醇电")) {
            sl = getFirstDrugSlots(planTime);

        } else if (type.contains("拉克替醇")) {
            sl = getSecondDrugSlots(planTime);
        }

        if (sl != null) {
            for (int i = 0; i < sl.size(); i++) {
                String s = sl.get(i);
                // "18:00-19:00" gives 180000 and 190000. Both ends are inclusive, so at exactly
                // 19:00:00 the earlier slot wins, because the loop returns the first match.
                int s_begin = Integer.valueOf(s.split("-")[0].replace(":", "")) * 100;
                int s_end = Integer.valueOf(s.split("-")[1].replace(":", "")) * 100;
                if (nowVal >= s_begin && nowVal <= s_end) {
                    return i;
                }
                // Only the last list entry is compared, and only from the plan day on: the last
                // slot is that morning's. With plan hour 9, the second drug's list ends at 07:00
                // (70000), so at 21:00 (210000) on the plan day the result is 999, and the day
                // before it is -1.
                if (i == sl.size() - 1 && nowVal > s_end
                        && DateUtil.formatDate(now).compareTo(DateUtil.formatDate(DateUtil.parseDateTime(planTime))) >= 0) {
                    return 999;
                }
            }
        }
        return -1;
    }


    /**
     * Three one-hour slots starting five hours before the plan hour, for example 9 gives 04:00 to
     * 07:00.
     */
    public static List<String> getFirstDrugSlots(String planTime) {
        Date planDate = DateUtil.parseDateTime(planTime);
        // Only the hour of planTime is read; its date and minutes do not affect the list.
        int hour = planDate.getHours();
        List<String> list = new LinkedList<>();
        if (hour == 9) {
            list.add("04:00-05:00");
            list.add("05:00-06:00");
            list.add("06:00-07:00");

        } else if (hour == 10) {
            list.add("05:00-06:00");
            list.add("06:00-07:00");
            list.add("07:00-08:00");

        } else if (hour == 11) {
            list.add("06:00-07:00");
            list.add("07:00-08:00");
            list.add("08:00-09:00");
        } else {
            // buildDoseMap reads entries 0 to 2 of this list, so fewer than three entries would
            // make get throw IndexOutOfBoundsException.
            list.addAll(DoseSchedule.getDoseTimeSlots(planTime));
        }
        return list;

    }

    /**
     * Two fixed evening slots, then two morning slots starting four hours before the plan hour,
     * for example 9 gives 05:00-06:00 and 06:00-07:00.
     */
    public static List<String> getSecondDrugSlots(String planTime) {
        Date planDate = DateUtil.parseDateTime(planTime);
        List<String> list = new LinkedList<>();
        // The evening slots stay at indexes 0 and 1 for every plan hour, so the morning slots
        // always sit at 2 and 3, the indexes buildDoseMap uses on the inspection day.
        list.add("18:00-19:00");
        list.add("19:00-20:00");

        int hour = planDate.getHours();
        if (hour == 9) {
            list.add("05:00-06:00");
            list.add("06:00-07:00");

        } else if (hour == 10) {
            list.add("06:00-07:00");
            list.add("07:00-08:00");

        } else if (hour == 11) {
            list.add("07:00-08:00");
            list.add("08:00-09:00");
        } else {
            // For an hour outside 9 to 11 the same rule is computed, so 8 gives 04:00-05:00 and
            // 05:00-06:00.
            list.add(String.format("%02d:00-%02d:00", hour - 4, hour - 3));
            list.add(String.format("%02d:00-%02d:00", hour - 3, hour - 2));
        }
        return list;
    }

    /**
     * Prints sample results of buildDoseMap as JSON; args is never read. Gson writes the integer
     * map keys as strings.
     */
    public static void printSamples(String[] args) throws Exception{

        String drug = "拉克替醇";
        String drug2 = "聚乙二醇";
        String planTime = "";
        Gson gson = new Gson();

        // Both dates are the same instant, so these two calls take the inspection-day branch.
        Date d1 = new Date();
        Date d2 = new Date();
        System.out.println(gson.toJson(buildDoseMap(d1, d2, drug, planTime,false)));
        System.out.println(gson.toJson(buildDoseMap(d1, d2, drug2, planTime,false)));
        // Test case 1
        Calendar ins_calendar = Calendar.getInstance();
        // Only the day of month is set; year, month and clock time stay those of the current
        // moment, so the inspection falls on the 14th of this month.
        ins_calendar.set(Calendar.DAY_OF_MONTH, 14);
        Date inspectionTime = ins_calendar.getTime();

        Calendar now_calendar = Calendar.getInstance();
        now_calendar.set(Calendar.DAY_OF_MONTH, 14);
        now_calendar.set(Calendar.HOUR_OF_DAY, 8);
        Date now = now_calendar.getTime();
        System.out.println("当前吃拉克替醇，在吃药时间中，但是超时了");
        System.out.println(gson.toJson(buildDoseMap(now, inspectionTime, drug, planTime, false)));

        // The calendar is reused, so each case overrides only day and hour; minutes and seconds
        // stay as they were when the calendar was created.
        now_calendar.set(Calendar.DAY_OF_MONTH, 14);
        now_calendar.set(Calendar.HOUR_OF_DAY, 5);
        Date now2 = now_calendar.getTime();
        System.out.println("当前吃拉克替醇，在吃药时间中，时间是 05:00-06:00");
        System.out.println(gson.toJson(buildDoseMap(now2, inspectionTime, drug, planTime, false)));



        // The 15th is after the inspection day, which gives outer key 2 with inner entry 3 set to
        // "--".
        now_calendar.set(Calendar.DAY_OF_MONTH, 15);
        now_calendar.set(Calendar.HOUR_OF_DAY, 5);
        Date now3 = now_calendar.getTime();
        System.out.println("当前吃拉克替醇，已过吃药时间");
        System.out.println(gson.toJson(buildDoseMap(now3, inspectionTime, drug, planTime, false)));


        now_calendar.set(Calendar.DAY_OF_MONTH, 14);
        now_calendar.set(Calendar.HOUR_OF_DAY, 8);
        Date now4 = now_calendar.getTime();
        System.out.println("下一次吃拉克替醇，在吃药时间中，但是超时了");
        System.out.println(gson.toJson(buildDoseMap(now4, inspectionTime, drug, planTime, true)));


        now_calendar.set(Calendar.DAY_OF_MONTH, 14);
        now_calendar.set(Calendar.HOUR_OF_DAY, 5);
        Date now5 = now_calendar.getTime();
        System.out.println("下一次吃拉克替醇，在吃药时间中，时间是 06:00-07:00");
        System.out.println(gson.toJson(buildDoseMap(now5, inspectionTime, drug, planTime, true)));


        // The 13th is the day before the inspection. Hour 5 is below 18, so isNext true returns
        // entry 0 of the second drug's list.
        now_calendar.set(Calendar.DAY_OF_MONTH, 13);
        now_calendar.set(Calendar.HOUR_OF_DAY, 5);
        Date now6 = now_calendar.getTime();
        System.out.println("下一次吃拉克替醇，在吃药时间中，时间是 19:00-20:00");
        System.out.println(gson.toJson(buildDoseMap(now6, inspectionTime, drug, planTime, true)));


        now_calendar.set(Calendar.DAY_OF_MONTH, 15);
        now_calendar.set(Calendar.HOUR_OF_DAY, 5);
        Date now7 = now_calendar.getTime();
        System.out.println("下一次吃拉克替醇，已过吃药时间");
        System.out.println(gson.toJson(buildDoseMap(now7, inspectionTime, drug, planTime, true)));

    }


}
