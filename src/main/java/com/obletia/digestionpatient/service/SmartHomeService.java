/*
 * Concrete service for the sign-in action: it reads the app's version code on a worker thread and
 * broadcasts it, and it does nothing on sign-out.
 */
package com.obletia.digestionpatient.service;

import android.os.Looper;

import com.obletia.digestionpatient.service.base.SmartHomeServiceBase;
import com.obletia.digestionpatient.update.UpdateChecker;

public class SmartHomeService extends SmartHomeServiceBase {
    @Override
    public void onSignIn() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                int code = UpdateChecker.getVersionCode(SmartHomeService.this.context);


                // The version code goes in the type slot. The broadcast action is
                // SmartHomeService's class name, not MainActivity's.
                sendResultToService(context, "APPCONSTANT_1_1_1", code, "0", true, "0");
                Looper.loop();
            }
        }).start();
    }

    @Override
    public void onSignOut() {

    }


}
