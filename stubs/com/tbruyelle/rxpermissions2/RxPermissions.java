// Stands in for RxPermissions (com.tbruyelle.rxpermissions2:rxpermissions:0.9.5), which no registry serves:
// own code written from this app's callers, with only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

/** Answers as the host's permission state says: request() emits whether all the permissions are granted. */
public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits true if every permission is granted, false otherwise; checked when subscribed. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String permission : permissions) {
                    // This stub never asks the user: a permission not yet granted gives false,
                    // while the real RxPermissions shows the system dialog first.
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
                return true;
            }
        });
    }
}
