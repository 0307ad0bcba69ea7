/*
 * Requests external storage access from an Activity: only write access is checked, and when it is
 * missing both read and write are asked for together.
 */
package com.obletia.digestionpatient.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class PermissionUtils {

    /**
     * Passed to requestPermissions; the Activity's permission result callback receives it to
     * identify this request.
     */
    private static final int REQUEST_CODE = 1;
    private static String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    /**
     * 权限申请
     */
    public static void requestStoragePermission(Activity activity) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        try {
            int permissionExternalStorage = ActivityCompat.checkSelfPermission(activity, permission);
            // When access is already granted nothing happens, so calling again after a grant does
            // nothing.
            if (permissionExternalStorage != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                        STORAGE_PERMISSIONS,
                        REQUEST_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
