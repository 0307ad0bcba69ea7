/*
 * Holds fixed site and API addresses and derives storage paths once, when the class is first
 * loaded. Loading reads MyApplication.appContext, so that context must be set before any field is
 * touched.
 */
package com.obletia.digestionpatient.http;

import android.os.Environment;

import com.obletia.digestionpatient.MyApplication;
import com.obletia.digestionpatient.utils.DateUtil;

public class AppConfig {
    public static final String SITE_URL = "http://www.site.example/";
    public static final String API_URL = "http://db.service.example/app/";
    public static final String ANDROID_PAGE_URL = SITE_URL + "android.html";

    // sd卡目录
    public static final String SD_ROOT_PATH = getExternalStoragePath() + "/";

    /**
     * Static fields initialize in textual order, so SD_ROOT_PATH must stay declared above this
     * line, or CRASH_DIR would start with null.
     */
    public static final String CRASH_DIR = SD_ROOT_PATH + "crash/";

    public static final String CACHE_CRASH_DIR = getExternalCachePath() + "/crash/";
    /**
     * The timestamp is taken once at class load, so every read returns the same file name until
     * the field is reassigned.
     */
    public static String PHOTO_PATH = SD_ROOT_PATH + "DCIM/Camera/AirRadio_" + DateUtil.getCurrentTime() + ".jpg";

    private static String getExternalStoragePath() {
        // mnt/sdcard
        return Environment.getExternalStorageDirectory().toString();
    }

    private static String getExternalCachePath() {
        // mnt/sdcard/android/data/id/cache
        return MyApplication.appContext.getExternalCacheDir().toString();
    }
}
