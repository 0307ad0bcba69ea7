/*
 * Base for background services that listen for in-app broadcasts and turn named actions into
 * sign-in and sign-out callbacks. onCreate stores the context and registers ActionReceiver for
 * three activity-name actions. Each received intent's extras are wrapped in a Message and passed
 * to actionHandler, which reads the nested "action" bundle and dispatches on its "name". The
 * static send helpers build that same shape: an "action" extra holding a bundle with "name" and,
 * optionally, "type", "result" and "message", with the intent limited to this app's package.
 * onDestroy unregisters the receiver.
 */
package com.obletia.digestionpatient.service.base;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.obletia.digestionpatient.service.SmartHomeService;
import com.obletia.digestionpatient.ui.MainActivity;
import com.obletia.digestionpatient.ui.activity.LoginActivity;
import com.obletia.digestionpatient.ui.activity.WelcomeActivity;
import com.obletia.digestionpatient.utils.LogUtils;

public abstract class SmartHomeServiceBase extends Service {
    /**
     * Set to this service in onCreate before init runs, so subclasses can use it inside onSignIn
     * and onSignOut.
     */
    protected Context context;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        context = this;
        init();
    }

    private void init() {
        registerActionReceiver();
        initListeners();

        initData();


    }

    private void initData() {
    }

    private void initListeners() {
    }

    /**
     * registerActionReceiver skips registration when this is already set, and onDestroy
     * unregisters only when it is set.
     */
    protected ActionReceiver actionReceiver = null;

    private void registerActionReceiver() {
        if (actionReceiver == null) {
            LogUtils.i("注册Service广播接收器");
            //注册广播
            try {
                actionReceiver = new ActionReceiver();
                // The receiver accepts only these three action strings, the class names of
                // LoginActivity, MainActivity and WelcomeActivity. The send helpers that target
                // MainActivity use one of them as the intent action.
                IntentFilter actionFilter = new IntentFilter();
                actionFilter.addAction(LoginActivity.class.getName());
                actionFilter.addAction(MainActivity.class.getName());
                actionFilter.addAction(WelcomeActivity.class.getName());

                // API 33 and later requires an explicit exported flag; NOT_EXPORTED keeps other
                // apps from reaching this receiver. Earlier, the signature permission that only
                // this app holds does.
                if (Build.VERSION.SDK_INT >= 33) {
                    registerReceiver(actionReceiver, actionFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(actionReceiver, actionFilter, getPackageName() + ".permission.ACTION", null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the service, so
     * messages from ActionReceiver are handled on that thread.
     */
    private Handler actionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 处理广播
            Bundle actionBundle = msg.getData().getBundle("action");
            String name = actionBundle.getString("name");
            actionBundle.getInt("type");

            // Dispatch uses an exact string match on the name the send helpers write. Any other
            // name produces no callback.
            if (name.equals("APPCONSTANT_1_1_1")) {
                onSignIn();
            } else if (name.equals("APPCONSTANT_1_1_2")) {
                onSignOut();
            }

        }
    };

    public abstract void onSignIn();

    public abstract void onSignOut();

    /**
     * Writes the action name into the caller's own Bundle, so that bundle is changed, then
     * broadcasts it under MainActivity's class name, limited to this package by setPackage.
     * Failures are logged, not thrown.
     */
    public static void sendAction(Context appContext, Bundle bundle, String action) {


        try {
            Intent intent = new Intent();
            bundle.putString("name", action);

            intent.putExtra("action", bundle);

            intent.setAction(MainActivity.class.getName());
            intent.setPackage(appContext.getPackageName());
            appContext.sendBroadcast(intent);
        } catch (Exception e) {

            LogUtils.e(e, "catch异常", new Object[0]);
        }
    }

    /**
     * Works like sendAction but also writes result, message and type into the caller's bundle,
     * replacing any values already stored under those keys.
     */
    public static void sendActionWithBundle(Context appContext, Bundle bundle, String action, int type, boolean result, String json) {


        try {
            Intent intent = new Intent();
            bundle.putBoolean("result", result);
            bundle.putString("name", action);
            bundle.putString("message", json);
            bundle.putInt("type", type);


            intent.putExtra("action", bundle);

            intent.setAction(MainActivity.class.getName());
            intent.setPackage(appContext.getPackageName());
            appContext.sendBroadcast(intent);
        } catch (Exception e) {

            LogUtils.e(e, "catch异常", new Object[0]);
        }
    }

    /**
     * Sends the same payload as sendActionWithBundle but builds a fresh Bundle, so the caller does
     * not need to supply one.
     */
    public static void sendResult(Context appContext, String action, int type, boolean result, String json) {


        try {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("result", result);
            bundle.putString("name", action);
            bundle.putString("message", json);
            bundle.putInt("type", type);


            intent.putExtra("action", bundle);

            intent.setAction(MainActivity.class.getName());
            intent.setPackage(appContext.getPackageName());
            appContext.sendBroadcast(intent);
        } catch (Exception e) {

            LogUtils.e(e, "catch异常", new Object[0]);
        }
    }

    /**
     * Sends the same payload as sendResult, but the intent action is SmartHomeService's class name
     * instead of MainActivity's.
     */
    public static void sendResultToService(Context appContext, String action, int type, String json, boolean result, String sp) {


        try {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("result", result);
            bundle.putString("name", action);
            bundle.putString("message", json);
            bundle.putInt("type", type);


            intent.putExtra("action", bundle);

            intent.setAction(SmartHomeService.class.getName());
            intent.setPackage(appContext.getPackageName());
            appContext.sendBroadcast(intent);
        } catch (Exception e) {

            LogUtils.e(e, "catch异常", new Object[0]);
        }
    }

    /**
     * Sends only name and type. A receiver that reads result gets the Bundle default false, and
     * one that reads message gets null.
     */
    public static void sendType(Context appContext, String action, int type) {


        try {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            bundle.putString("name", action);
            bundle.putInt("type", type);


            intent.putExtra("action", bundle);
            intent.setAction(MainActivity.class.getName());
            intent.setPackage(appContext.getPackageName());
            appContext.sendBroadcast(intent);
        } catch (Exception e) {
            LogUtils.e(e, "catch异常", new Object[0]);
        }
    }

    public class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // The whole extras bundle becomes the message data, so handleMessage has to look up
            // the nested "action" bundle inside it.
            Message msg = new Message();
            msg.setData(bundle);
            try {
                actionHandler.sendMessage(msg);
            } catch (Exception ex) {
                LogUtils.e(ex, "Service异常！", new Object[0]);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration made in onCreate and uses the same null guard as
        // registerActionReceiver.
        if (actionReceiver != null) {
            LogUtils.i("注销Service广播接收器");
            unregisterReceiver(actionReceiver);
        }
    }
}
