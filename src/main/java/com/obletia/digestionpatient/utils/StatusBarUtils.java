package com.obletia.digestionpatient.utils;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Field;

public class StatusBarUtils {

    /**
     * 对View设置实际顶部高度
     * @param isNeedTopPadding 是否需要用状态栏高度设置顶部的高
     * @param view 被设置的View
     */
    public static void applyStatusBarHeight(boolean isNeedTopPadding, View view) {
        if (isNeedTopPadding) {
            // Changes the layout params in place without calling requestLayout. A failed lookup
            // sets the height to -1.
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
            // Reads a hidden framework resource id by reflection. Any failure leaves the result at
            // -1.
            clz = Class.forName("com.android.internal.R$dimen");
            obj = clz.newInstance();
            field = clz.getField("status_bar_height");
            // The field holds a resource id, not a pixel value; the actual size is resolved on the
            // next line.
            x = Integer.parseInt(field.get(obj).toString());
            sbar = context.getResources().getDimensionPixelSize(x);
        } catch (Exception E) {
            E.printStackTrace();
        }
        return sbar;
    }
}
