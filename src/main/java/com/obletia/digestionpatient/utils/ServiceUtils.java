/*
 * Checks whether a fully qualified service class name appears among the running services
 * ActivityManager reports. From Android O on, that list covers only the caller's own services.
 */
package com.obletia.digestionpatient.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 服务状态
 */
public class ServiceUtils {

    /**
     * className 为服务的完整类名
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
