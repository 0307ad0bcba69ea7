/*
 * Adjusts an activity's window: a translucent status bar on Android 4.4 and later, or full screen
 * with the status bar hidden.
 */
package com.obletia.digestionpatient.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * 页面窗口设置
 */
public class ActivityUtils {

    /**
     * 状态栏透明，内容延伸到状态栏下（4.4 起）
     */
    public static void adjustStatusBar(Activity activity) {
        // FLAG_TRANSLUCENT_STATUS only exists from API 19, so older devices keep their normal
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 启动页全屏显示，隐藏状态栏
     */
    public static void prepare(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
