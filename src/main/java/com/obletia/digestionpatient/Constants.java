/*
 * All flags are static booleans that start false when the class loads and reset only when the
 * process restarts; nothing here synchronizes them, so each one is just a plain shared field.
 */
package com.obletia.digestionpatient;

/**
 * Flags that one screen sets and another reads (and clears) when it is shown again.
 */
public class Constants {

    public static boolean ORDER_LIST_STALE;
    public static boolean STATE_FLAG_2;
    public static boolean SHOW_FOLLOWED_DOCTORS;
    public static boolean isRefresh;
    public static boolean NEED_REFRESH_VISIT;
    public static boolean NEED_REFRESH_CHECK_LIST;
    public static boolean DOCTOR_LIST_CHANGED;
    public static boolean REFRESH_FAMOUS_DOCTOR_LIST;
    public static boolean APPOINTMENT_SUBMITTED;
    public static boolean GASTROSCOPY_DETAIL_OPENED;
    public static boolean ORDER_LIST_CHANGED;
}
