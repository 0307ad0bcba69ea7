/*
 * Lookups on a Context: screen size in pixels from the display metrics, package and label names,
 * the version name through AppHelper, and whether a package is installed. The metrics' height can
 * leave out system bars.
 */
package com.obletia.digestionpatient.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 屏幕与应用信息
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersionName(Context context) {
        return AppHelper.getVersionName(context);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // An unknown package throws NameNotFoundException, which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
