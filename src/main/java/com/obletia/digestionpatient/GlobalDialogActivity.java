/*
 * Turns a message carried in the launching intent's extras into a modal AlertDialog whose
 * dismissal ends the activity, and keeps BroadcastDialogService.isShowing true for exactly the
 * activity's lifetime.
 */
package com.obletia.digestionpatient;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.obletia.digestionpatient.service.BroadcastDialogService;

/**
 * Shows the message handed over by BroadcastDialogService above whatever screen is open, and
 * closes with the dialog.
 */
public class GlobalDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String message = extras.getString("pushMessage");
        // The pushMessage extra wins; textHint is used only when pushMessage is null or empty.
        if (TextUtils.isEmpty(message)) {
            message = extras.getString("textHint");
        }
        BroadcastDialogService.isShowing = true;
        // Any dismissal, including the confirm button whose listener is null, finishes the
        // activity.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }

    @Override
    protected void onDestroy() {
        BroadcastDialogService.isShowing = false;
        super.onDestroy();
    }
}
