/*
 * Makes every BottomNavigationView item keep its label, and stops items from sliding horizontally
 * when one is selected.
 */
package com.obletia.digestionpatient.utils;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

/**
 * 底部导航
 */
public class NavigationUtils {

    /**
     * 关闭位移动画，每个条目都显示文字
     */
    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
