/*
 * Uploads crash logs left on disk by earlier runs, then removes them. init stores the context,
 * walks every file in the crash cache directory and sends each one through uploadCrashFile.
 * uploadCrashFile reads the file into a SysAppCrash with device details attached, converts it to
 * JSON and posts it through ApiService. init also schedules cleanTask five seconds later, which
 * deletes the directory whatever the upload outcome. fillDeviceInfo reads the static context that
 * init sets, so init must run before any report is built.
 */
package com.obletia.digestionpatient.crash.upload;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.google.gson.Gson;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.crash.bean.SysAppCrash;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.http.AppConfig;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.utils.ScreenUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.AppHelper;
import com.obletia.digestionpatient.utils.DateUtil;
import com.obletia.digestionpatient.utils.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * App初始运行类
 */
public class AppInitializer {

    /**
     * Set only by init; fillDeviceInfo reads it for the package name, strings, version and
     * preferences.
     */
    private static Context context;

    /**
     * A Handler built with no argument binds to the Looper of the thread that initializes this
     * class, so that thread must have one, such as the main thread.
     */
    private static Handler handler = new Handler();

    private static Runnable cleanTask = new Runnable() {
        @Override
        public void run() {
            clearDirectory(AppConfig.CACHE_CRASH_DIR);
            // Drops any other pending posts of this task, so repeated init calls lead to only one
            // run.
            handler.removeCallbacks(cleanTask);
        }
    };

    public static void init(Context context) {
        try {
            AppInitializer.context = context;
            File dir = new File(AppConfig.CACHE_CRASH_DIR);
            // listFiles can return null, for example on an I/O error, so both that case and a
            // missing directory skip the upload loop.
            File[] files = dir.exists() ? dir.listFiles() : null;
            if (files != null) {
                for (File crashFile : files) { // 把crash上传服务器
                    uploadCrashFile(crashFile);
                }
            }
            // This runs even when there were no files, and the deletion 5000 ms later does not
            // wait for the uploads to finish or succeed.
            handler.postDelayed(cleanTask, 5000L);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 上传服务器
     */
    public static void uploadCrashFile(File crashFile) {
        try {
            // The file is read synchronously here, before the network call is subscribed.
            SysAppCrash crash = readCrashFile(crashFile); // 获取crash文件内容
            String string = new Gson().toJson(crash);
            ApiClient.createRetrofit().create(ApiService.class).addSysAppCrash(string).compose(RxSchedulers.<BaseBean>getSchedulerTransformer()).subscribe(new ApiObserver2<BaseBean>() {
                @Override
                protected void onSuccess(Object basebean) {
                    // Deletes the entire crash directory, not only this file.
                    clearDirectory(AppConfig.CACHE_CRASH_DIR);
                }

                // Nothing is kept back for a retry here; the delayed cleanTask still clears the
                // directory.
                @Override
                protected void onFailure(String message) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 序列化
     */
    public static void serializeCrash(final SysAppCrash crash) {
        String json = new Gson().toJson(crash);
    }


    /**
     * 读取crash文件内容
     *
     * @param crashFile
     * @return SysAppCrash 对象
     */
    private static SysAppCrash readCrashFile(File crashFile) {
        SysAppCrash crash = new SysAppCrash();
        // Device fields are filled before the file is read, so a report exists even if reading
        // fails.
        fillDeviceInfo(crash); // 填充手机设备信息
        String crashInfo;
        StringBuilder builder = new StringBuilder();
        BufferedReader in = null;
        FileInputStream fis = null;
        InputStreamReader is = null;
        try {
            fis = new FileInputStream(crashFile);
            is = new InputStreamReader(fis);
            in = new BufferedReader(is);
            String line = null;
            while ((line = in.readLine()) != null) {
                // readLine strips line endings, so each line is rejoined with CRLF, and the last
                // line is followed by one too.
                builder.append(line).append("\r\n");
            }
        } catch (FileNotFoundException e) {
            // Only a missing file is handled here; other read errors go straight to the finally
            // block.
            LogUtils.e(e, "异常日志文件读取异常", new Object[0]);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (is != null) {
                    is.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                LogUtils.e(e, "关闭流异常", new Object[0]);
            }
            // Returning from finally discards any IOException raised by readLine, so
            // uploadCrashFile never sees a read failure.
            crashInfo = builder.toString();
            crash.setCrashInfo(crashInfo);
            return crash; // 在finally中返回，读取出错时也返回已读到的内容
        }
    }

    /**
     * 填充实体
     **/
    public static void fillDeviceInfo(SysAppCrash crash) {
        try {
            String deviceInfo = buildDeviceInfoString();
            crash.setRemark(deviceInfo); // 手机设备信息

            crash.setOsCategory(android.os.Build.MANUFACTURER); // 制造商

            String osVersion = "SDK_INT: " + android.os.Build.VERSION.SDK_INT
                    + ", VERSION.RELEASE: " + android.os.Build.VERSION.RELEASE;
            crash.setOsVersion(osVersion);

            // This throws if init has not set context. The catch then leaves appName and the
            // phone, creator and date fields null, while remark, osCategory and osVersion are
            // already set.
            String appName = ScreenUtils.getPackageName(context) + "_" + context.getString(R.string.ui_personcenter_about_ver) + AppHelper.getVersionName(context);
            crash.setAppName(appName);

            crash.setPhoneType(Build.MANUFACTURER);
            crash.setPhoneModel(Build.MODEL);
            crash.setCreatePeople(SpUtils.readString(context, "mobile"));
            crash.setCreateDateStr(DateUtil.getCurrentTimeStr());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 手机设备信息
     */
    private static String buildDeviceInfoString() {
        String info = "Product: " + android.os.Build.PRODUCT;
        info += ", CPU_ABI: " + android.os.Build.CPU_ABI;
        info += ", TAGS: " + android.os.Build.TAGS;
        info += ", VERSION_CODES.BASE: " + Build.VERSION_CODES.BASE;
        info += ", MODEL: " + android.os.Build.MODEL;
        info += ", SDK: " + android.os.Build.VERSION.SDK_INT;
        info += ", VERSION.RELEASE: " + android.os.Build.VERSION.RELEASE;
        info += ", DEVICE: " + android.os.Build.DEVICE;
        info += ", DISPLAY: " + android.os.Build.DISPLAY;
        info += ", BRAND: " + android.os.Build.BRAND;
        info += ", BOARD: " + android.os.Build.BOARD;
        info += ", FINGERPRINT: " + android.os.Build.FINGERPRINT;
        info += ", ID: " + android.os.Build.ID;
        info += ", MANUFACTURER: " + android.os.Build.MANUFACTURER;
        info += ", USER: " + android.os.Build.USER;
        return info;
    }

    /**
     * 删除缓存目录
     */
    public static void clearDirectory(String dir) {
        File dire = new File(dir);
        deleteDirectory(dire);
    }

    /**
     * 删除文件夹
     */
    public static void deleteDirectory(File dir) {
        try {
            // Missing paths, plain files and null are ignored.
            if (dir != null && dir.exists() && dir.isDirectory()) {
                // An empty directory is left in place, because the delete of the directory itself
                // only runs inside this branch.
                if (dir.listFiles() != null && dir.listFiles().length != 0) {
                    for (File file : dir.listFiles()) {
                        if (file.isFile()) {
                            // delete results are ignored, so a file that can't be removed makes
                            // the later dir.delete fail quietly; File.delete refuses non-empty
                            // directories.
                            file.delete(); // 删除所有文件
                        } else if (file.isDirectory()) {
                            // Subdirectories are emptied and removed before their parent, depth
                            // first.
                            deleteDirectory(file); // 递规的方式删除文件夹
                        }
                    }
                    dir.delete();// 删除目录本身
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
