/*
 * Status bar helpers and an update check. The status bar height is read by reflection on a
 * framework resource and falls back to -1. applyStatusBarHeight copies that height into a view's
 * layout height, and setStatusBarLightMode flips one system UI flag. checkVersion sends the
 * installed versionCode to the server and toasts the result on the main thread.
 */
package com.obletia.digestionpatient.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.view.LoadingDialog;

import java.lang.reflect.Field;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StatusBarUtils {

    /**
     * 对View设置实际顶部高度
     * @param isNeedTopPadding 是否需要用状态栏高度设置顶部的高
     * @param view 被设置的View
     */
    public static void applyStatusBarHeight(boolean isNeedTopPadding, View view) {
        if (isNeedTopPadding) {
            // The view must already have LayoutParams; a failed lookup writes -1 here, which is
            // the value of MATCH_PARENT.
            view.getLayoutParams().height = getStatusBarHeight(view.getContext());
        }
    }

    /**
     * 获取状态栏高度
     * @return 状态栏高度，获取失败时返回-1
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> clz;
        Object obj;
        Field field;//反射
        int x = -1, sbar = -1;
        try {
            // Gets the resource id of the framework status_bar_height dimension from the internal
            // R$dimen class, then resolves it to pixels; any exception leaves -1.
            clz = Class.forName("com.android.internal.R$dimen");
            obj = clz.newInstance();
            field = clz.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = context.getResources().getDimensionPixelSize(x);
        } catch (Exception E) {
            E.printStackTrace();
        }
        return sbar;
    }

    /**
     * 状态栏文字图标用深色（isLightMode 为 true）或浅色，6.0 以下不支持
     */
    public static void setStatusBarLightMode(Activity activity, boolean isLightMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            // Only the light-status-bar bit changes; other flags already on the decor view are
            // kept.
            decorView.setSystemUiVisibility(isLightMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 向服务器查询当前版本号之后有无新版本（有新版本时返回数据），结束时关闭加载框
     * @param isAuto 自动检查时，已是最新版本不提示
     */
    public static void checkVersion(final Activity activity, final boolean isAuto) {
        // The request runs on an IO thread and the callbacks on the main thread, where the toasts
        // and the dialog are touched.
        ApiClient.createRetrofit().create(ApiService.class)
                .getVersion(String.valueOf(AppHelper.getVersionCode(activity)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver2<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // Dismissed in both the success and the failure callback, so a progress
                        // dialog shown before the call gets closed either way.
                        LoadingDialog.dismissProgress();
                        if (data != null) {
                            ToastUtils.show3(activity, "发现新版本");
                        } else if (!isAuto) {
                            ToastUtils.show3(activity, "已是最新版本");
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        LoadingDialog.dismissProgress();
                    }
                });
    }
}
