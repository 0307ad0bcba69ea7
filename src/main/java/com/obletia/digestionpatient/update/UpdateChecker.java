/*
 * Reports the installed app's version code by passing the call to AppHelper.
 */
package com.obletia.digestionpatient.update;

import android.content.Context;

import com.obletia.digestionpatient.utils.AppHelper;

/**
 * 版本检查
 */
public class UpdateChecker {

    /**
     * 当前安装的版本号
     */
    public static int getVersionCode(Context context) {
        return AppHelper.getVersionCode(context);
    }
}
