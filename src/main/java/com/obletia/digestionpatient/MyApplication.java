/*
 * Runs once per process to prepare shared services: it stores the application context, installs a
 * Logger console adapter, mirrors every activity's creation and destruction into IntentUtils, and
 * puts a crash writer in front of whatever uncaught-exception handler was already set.
 */
package com.obletia.digestionpatient;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.obletia.digestionpatient.http.AppConfig;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.PrintWriter;

public class MyApplication extends Application {

    /**
     * 应用的 Context，onCreate 中最先赋值（AppConfig 的静态初始化会读取它）
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Logger.addLogAdapter(new AndroidLogAdapter());
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // Read before replacing it, so the throwable still reaches the earlier handler after the
        // crash file is written and normal crash handling goes on; if there was none, the method
        // just returns.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                saveCrash(throwable);
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, throwable);
                }
            }
        });
    }

    /**
     * 崩溃信息写入 AppConfig.CACHE_CRASH_DIR，下次启动时由 AppInitializer 上传
     */
    private static void saveCrash(Throwable throwable) {
        try {
            File dir = new File(AppConfig.CACHE_CRASH_DIR);
            // The mkdirs result is ignored; if the folder can't be made, the PrintWriter
            // constructor throws and the catch below absorbs it.
            dir.mkdirs();
            // The millisecond timestamp gives each crash its own file, named crash_<millis>.txt.
            PrintWriter writer = new PrintWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".txt"), "UTF-8");
            throwable.printStackTrace(writer);
            writer.close();
        } catch (Exception e) {
            // All failures are swallowed so that writing the log can never keep the throwable from
            // reaching the earlier handler.
            e.printStackTrace();
        }
    }

    /**
     * 页面创建时登记到 IntentUtils 的页面栈，销毁时移除
     */
    private static class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            IntentUtils.addActivity(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removing on destroy keeps the stack from holding finished activities; the other
            // callbacks stay empty because only creation and destruction change it.
            IntentUtils.removeActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
