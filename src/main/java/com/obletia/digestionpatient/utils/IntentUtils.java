/*
 * Keeps an ordered list of live activities and offers helpers that start screens and close them by
 * position or by class. Entries are added and removed from outside as activities are created and
 * destroyed, so the last entry is the newest live screen. The finish helpers only call finish(),
 * and an activity stays listed until its removal runs. The many other names are aliases that
 * funnel into startActivity, startActivityForResult, finishActivity and finishAllExcept.
 */
package com.obletia.digestionpatient.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.MainActivity;
import com.obletia.digestionpatient.ui.activity.famous.FamousDoctorListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 页面跳转与页面栈管理。MyApplication 在每个页面创建时登记、销毁时移除。
 */
public class IntentUtils {

    /**
     * Order is creation order. The list is not synchronized; the lifecycle callbacks that change
     * it run on the main thread.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // remove(Object) drops the first equal entry. Activity uses identity equality, so only
        // this instance goes.
        activities.remove(activity);
    }

    /**
     * 最后创建且还未销毁的页面
     */
    public static Activity currentActivity() {
        // Null when nothing is listed.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    //*----------------------------------------跳转--------------------------------------*//

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    /**
     * 从非 Activity 的 Context（Service、Application）启动时需加 NEW_TASK
     */
    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // With an Activity context the flag is left off, and the new screen joins the caller's
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityWithExtras(Context context, Class<?> cls, Bundle bundle) {
        startActivity(context, cls, bundle);
    }

    public static void startWithBundle(Context context, Class<?> cls, Bundle bundle) {
        startActivity(context, cls, bundle);
    }

    public static void startActivityWithBundle(Context context, Class<?> cls, Bundle bundle) {
        startActivity(context, cls, bundle);
    }

    public static void launchActivity(Context context, Class<?> cls, Bundle bundle) {
        startActivity(context, cls, bundle);
    }

    public static void startNewPage(Context context, Class<?> cls, Bundle bundle) {
        startActivity(context, cls, bundle);
    }

    public static void openActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void openActivity(Context context, Class<?> cls, Bundle bundle) {
        startActivity(context, cls, bundle);
    }

    public static void start(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    /**
     * This form needs an Activity, so no NEW_TASK flag is added. The result comes back to that
     * activity's onActivityResult with requestCode.
     */
    public static void startActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        startActivityForResult(activity, cls, null, requestCode);
    }

    public static void startForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(activity, cls, bundle, requestCode);
    }

    public static void startActivityAndFinish(Activity activity, Class<?> cls) {
        startActivityAndFinish(activity, cls, null);
    }

    public static void startActivityAndFinish(Activity activity, Class<?> cls, Bundle bundle) {
        // The new screen is started while the caller is still alive; finish only schedules the
        // caller's destruction.
        startActivity(activity, cls, bundle);
        activity.finish();
    }

    public static void startAndFinish(Activity activity, Class<?> cls) {
        startActivityAndFinish(activity, cls, null);
    }

    public static void startAndFinish(Activity activity, Class<?> cls, Bundle bundle) {
        startActivityAndFinish(activity, cls, bundle);
    }

    /**
     * 当前页面打开名医列表
     */
    public static void openMore() {
        // The newest listed activity is an Activity context, so no NEW_TASK flag is added.
        startActivity(currentActivity(), FamousDoctorListActivity.class);
    }

    /**
     * 关闭当前页面回到首页，首页不在栈中时先打开首页
     */
    public static void refreshMain() {
        Activity current = currentActivity();
        // contains matches the exact class anywhere in the list, so a MainActivity deeper in the
        // stack counts as present. In that case, closing the current screen reveals the screen
        // directly beneath it.
        if (!contains(MainActivity.class)) {
            // Starting before finishing launches MainActivity from a live Activity context.
            startActivity(current, MainActivity.class);
        }
        current.finish();
    }

    /**
     * 当前页面使用左滑进入的切换动画
     */
    public static void applyDefaultAnimation() {
        // overridePendingTransition applies to the transition just requested by startActivity or
        // finish, so this call belongs right after one of those.
        currentActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    //*----------------------------------------关闭--------------------------------------*//

    public static void finishActivity(Activity activity) {
        activity.finish();
    }

    /**
     * 关闭当前页面
     */
    public static void finishActivity() {
        Activity current = currentActivity();
        if (current != null) {
            current.finish();
        }
    }

    public static void finishCurrentActivity() {
        finishActivity();
    }

    public static void finishCurrent() {
        finishActivity();
    }

    public static void finishPage() {
        finishActivity();
    }

    public static void finish() {
        finishActivity();
    }

    public static void goBack() {
        finishActivity();
    }

    public static void complete() {
        finishActivity();
    }

    /**
     * 关闭这些类的全部页面
     */
    public static void finishActivity(Class<?>... classes) {
        // Classes are matched exactly, so subclasses of a listed class are left open.
        List<Class<?>> targets = Arrays.asList(classes);
        // Iterating a copy lets the list change during the loop without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (targets.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }

    public static void finishActivities(Class<?>... classes) {
        finishActivity(classes);
    }

    /**
     * 除这些类的页面外全部关闭
     */
    public static void finishAllExcept(Class<?>... classes) {
        // With no classes the kept list is empty and every listed activity is finished; finishAll
        // relies on this.
        List<Class<?>> kept = Arrays.asList(classes);
        for (Activity activity : new ArrayList<>(activities)) {
            if (!kept.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }

    public static void finishAll() {
        finishAllExcept();
    }

    public static void exitApp(Activity activity) {
        finishAll();
        // The given activity is finished as well, even when it is not in the list.
        activity.finish();
    }

    /**
     * 关闭该类最上面一个页面之上的全部页面
     */
    public static void returnToActivity(Class<?> cls) {
        // Walks down from the newest entry and stops at the first exact match, which stays open.
        // Example: for [Main, A, B, C] with cls A, C and then B are finished. If nothing matches,
        // every listed activity is finished.
        for (int i = activities.size() - 1; i >= 0 && activities.get(i).getClass() != cls; i--) {
            activities.get(i).finish();
        }
    }

    private static boolean contains(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }
}
