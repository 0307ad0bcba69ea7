/*
 * Shows three kinds of dialog through static methods: a message with an optional icon that closes
 * itself after two seconds, one tracked progress dialog, and a bitmap zoom view with a close
 * button. Every progress helper ends in showProgressDialog, which first dismisses the dialog held
 * in dialogRef and then stores the new one there, so dismissProgress only reaches the newest
 * dialog. The timed and zoom dialogs are not tracked. They close through their timer, an outside
 * touch, the back key or their close icon.
 */
package com.obletia.digestionpatient.ui.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.utils.IntentUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class DialogHelper {
    /**
     * Stays null until the first progress call. dismissProgress does not reset it, so after a
     * dismissal it can still point at the dismissed dialog.
     */
    private static WeakReference<ProgressDialog> dialogRef;

    /**
     * Same as showTimedDialog with close false, so the activity stays open once the message goes
     * away.
     */
    public static void showTimedMessage(final Activity activity, String msg, @DrawableRes int iconId, @ColorRes int colorId) {
        showTimedDialog(activity, msg, iconId, colorId, false);
    }

    /**
     * Shows msg in a dialog three quarters of the screen wide, which outside touches and back can
     * cancel, and dismisses it after 2000 ms. When close is true, the activity is passed to
     * IntentUtils.exitApp right after that automatic dismissal.
     */
    public static void showTimedDialog(final Activity activity, final String msg, final @DrawableRes int iconId,
                                       @ColorRes final int colorId, final boolean close) {
        // A null, empty or literal "null" text creates neither a dialog nor a timer;
        // String.valueOf of a null value yields exactly that four-letter text.
        if (TextUtils.isEmpty(msg) || "null".equals(msg))
            return;

        if (activity == null || activity.isFinishing())
            return;

        final BaseDialog dialog = new BaseDialog(activity, true) {
            @Override
            public View onCreateView() {
                widthScale(0.75f);
                setCancelable(true);
                setCanceledOnTouchOutside(true);
                return View.inflate(activity, R.layout.layout_dialog_no_button, null);
            }

            @Override
            public void setUiBeforShow() {
                TextView tv = findViewById(R.id.tv_dialog);
                ImageView iv = findViewById(R.id.iv_dialog);
                // An iconId of 0 hides the image view. A colorId of 0 keeps the text colour the
                // layout sets.
                if (iconId == 0) {
                    iv.setVisibility(View.GONE);
                } else {
                    iv.setVisibility(View.VISIBLE);
                    iv.setImageResource(iconId);
                }
                tv.setText(msg);
                if (colorId != 0) {
                    tv.setTextColor(ContextCompat.getColor(activity, colorId));
                }
            }
        };
        dialog.show();
        // dismiss the message automatically after two seconds
        Timer timer = new Timer();
        // Runs on the Timer's own thread 2000 ms after show. If the user already closed the dialog
        // or the activity is finishing, nothing happens, so exitApp only runs when the dialog was
        // still up at that moment.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (activity != null && !activity.isFinishing()) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        if (close) {  // 关闭页面
                            IntentUtils.exitApp(activity);
                        }
                    }
                }
            }
        }, 2000);
    }

    /**
     * Reads the text from a string resource. Back always cancels this dialog, while cancelable
     * only controls cancelling by an outside touch.
     */
    public static void showProgressById(Context context, boolean cancelable, int id) {
        String s = context.getResources().getString(id);
        showProgress(context, cancelable, s);
    }

    public static void showProgress(Context context, boolean cancelable, String s) {
        showProgressDialog(context, cancelable, s, true);
    }

    /**
     * Uses a fixed loading text, and both outside touches and back cancel it.
     */
    public static void showLoading(Context context) {
        showProgressDialog(context, true, "正在加载...", true);
    }

    public static void showLoadingMessage(Context context, String msg) {
        showProgressDialog(context, true, msg, true);
    }

    /**
     * Unlike the other helpers, lets canclePressBackBtn decide whether back cancels the dialog.
     */
    public static void showProgressByIdCancelable(Context context, boolean cancelable,
                                                  int id, boolean canclePressBackBtn) {
        String s = context.getResources().getString(id);
        showProgressDialog(context, cancelable, s, canclePressBackBtn);
    }

    private static void showProgressDialog(Context context, boolean cancelable, String s, boolean cancelBtn) {
        // Each call dismisses any earlier dialog and replaces the reference, so only one progress
        // dialog is shown at a time. The weak reference does not keep the dialog or its context alive.
        dismissProgress();
        // Exceptions from creating or showing the dialog reach the caller here, because only
        // dismissProgress catches them.
        dialogRef = new WeakReference<>(new ProgressDialog(context));
        ProgressDialog mProgressDialog = dialogRef.get();
        // cancelable maps to outside-touch cancelling and cancelBtn to back-key cancelling.
        mProgressDialog.setCanceledOnTouchOutside(cancelable);
        mProgressDialog.setCancelable(cancelBtn);
        mProgressDialog.setMessage(s);
        mProgressDialog.show();
    }

    /**
     * Does nothing before the first progress call or once the weak reference is cleared. Any
     * exception from dismiss is printed and not passed on.
     */
    public static void dismissProgress() {
        try {
            if (dialogRef != null && dialogRef.get() != null) {
                ProgressDialog mProgressDialog = dialogRef.get();
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows nothing for a null bitmap or a null or finishing activity. Outside touches are
     * ignored, so only back or the close icon closes the view.
     */
    public static void showZoomImage(final Activity activity, final Bitmap bitmap) {
        if (bitmap != null && activity != null && !activity.isFinishing()) {
            final BaseDialog dialog = new BaseDialog(activity, true) {
                @Override
                public View onCreateView() {
                    widthScale(0.75f);
                    setCancelable(true);
                    setCanceledOnTouchOutside(false);

                    return View.inflate(activity, R.layout.dialog_zoom_img, null);
                }

                @Override
                public void setUiBeforShow() {
                    ImageView iv_zoom = findViewById(R.id.iv_zoom);
                    ImageView iv_close = findViewById(R.id.iv_zoom_close);
                    iv_zoom.setImageBitmap(bitmap);

                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                }
            };
            dialog.show();
        }
    }
}
