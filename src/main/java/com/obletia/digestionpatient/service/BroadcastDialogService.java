/*
 * Takes a start request, copies the message extras from the starting intent into a bundle, opens
 * GlobalDialogActivity with that bundle, and then stops the service. Each start overwrites the
 * isMsg and pushMessage fields, so one request does not carry over to the next, while textHint
 * keeps its initial empty value in the code here. The static isShowing flag lives on the class
 * rather than on an instance, and markShown and markHidden set it.
 */
package com.obletia.digestionpatient.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.obletia.digestionpatient.GlobalDialogActivity;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.ServiceUtils;
import com.obletia.digestionpatient.utils.SpUtils;

import java.util.ArrayList;

public class BroadcastDialogService extends Service {
    public BroadcastDialogService() {
    }
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String MESSAGE_EXTRA = "message";

    private static final String TAG = "TestServer";
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

        super.onCreate();

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both branches open the same activity and differ only in the bundle. The message path
        // adds isMsg=true, and the other path passes textHint instead. A missing pushMessage extra
        // comes back as null and goes into the bundle unchanged.
        isMsg = intent.getBooleanExtra("isMsg", false);

        pushMessage = intent.getStringExtra("pushMessage");
        if (isMsg) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isMsg", true);
            bundle.putString("pushMessage", pushMessage);
            IntentUtils.startActivity(this, GlobalDialogActivity.class, bundle);
            // The service is stopped right after the activity start is requested, so it does not
            // stay running once the dialog has been handed off.
            stopSelfIfRunning();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("pushMessage", pushMessage);
            bundle.putString("textHint", textHint);
            IntentUtils.startActivity(this, GlobalDialogActivity.class, bundle);
            stopSelfIfRunning();
        }


        return super.onStartCommand(intent, flags, startId);
    }

    private void checkToken() {
        String token = SpUtils.getString(this, "78f92aa50e654f1d83a228daf42b3bc6");
        if (!TextUtils.isEmpty(token)) {
        }
    }
    private String lastMessage = "";
    private boolean isMsg = false;
    private String textHint = "";
    private String pushMessage = "";

    protected void markShown() {
        isShowing = true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    ArrayList<String> messages = new ArrayList<>();

    protected void markHidden() {
        isShowing = false;
    }

    /**
     * Because the flag is public and static, other classes can read it without a service instance.
     */
    public static boolean isShowing = false;

    /**
     * Asks ServiceUtils whether a service with this class's name is running. If it is, the service
     * is stopped through stopService with an explicit intent for this class rather than through
     * stopSelf(startId).
     */
    private void stopSelfIfRunning() {
        String className = BroadcastDialogService.class.getName();
        if (ServiceUtils.isServiceRunning(this, className)) {
            stopService(new Intent(this, BroadcastDialogService.class));
        }
    }
}
