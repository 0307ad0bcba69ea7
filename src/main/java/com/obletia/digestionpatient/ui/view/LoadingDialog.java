/*
 * Offers static helpers for a two-second message with optional icon, one tracked progress dialog
 * and a bitmap zoom view, plus a progress query and many alias methods that each forward to one
 * helper. Every progress path ends in showProgressDialog, which dismisses the tracked dialog and
 * then stores the new one in a static weak reference. isProgressShowing and dismissProgress both
 * read that reference. The dismiss-style aliases only reach the progress dialog; the message and
 * zoom dialogs close by timer, touch, back or their close icon.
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

public class LoadingDialog {
    /**
     * Null until the first progress call and never reset by dismissProgress, so after a dismissal
     * it may still refer to the closed dialog.
     */
    private static WeakReference<ProgressDialog> dialogRef;

    /** The helpers are static; the mine fragments still make an instance. */
    public LoadingDialog(Context context) {
    }

    /**
     * Forwards with close false, so the page is never closed by this path.
     */
    public static void showTimedMessage(final Activity activity, String msg, @DrawableRes int iconId, @ColorRes int colorId) {
        showTimedDialog(activity, msg, iconId, colorId, false);
    }

    /**
     * Shows msg in a dialog three quarters of the screen wide and dismisses it on its own 2000 ms
     * later. With close true, IntentUtils.exitApp receives the activity right after that automatic
     * dismissal.
     */
    public static void showTimedDialog(final Activity activity, final String msg, final @DrawableRes int iconId,
                                       @ColorRes final int colorId, final boolean close) {
        // A null, empty or literal "null" text returns before any dialog or timer exists;
        // concatenating a null value produces that exact text.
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
                // iconId 0 hides the image view. colorId 0 leaves the text colour from the layout.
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
        // The task runs on the Timer's thread after 2000 ms. When the user has already closed the
        // dialog by touch or back, or the activity is finishing, it does nothing, so exitApp only
        // follows an automatic dismissal.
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
     * Looks up the text from a string resource. Back always cancels the dialog, and cancelable
     * only decides whether an outside touch does.
     */
    public static void showProgressById(Context context, boolean cancelable, int id) {
        String s = context.getResources().getString(id);
        showProgress(context, cancelable, s);
    }

    public static void showProgress(Context context, boolean cancelable, String s) {
        showProgressDialog(context, cancelable, s, true);
    }

    /**
     * Shows a fixed loading text that both an outside touch and back can cancel.
     */
    public static void showLoading(Context context) {
        showProgressDialog(context, true, "正在加载...", true);
    }

    public static void showLoadingMessage(Context context, String msg) {
        showProgressDialog(context, true, msg, true);
    }

    /**
     * The only progress helper where the caller chooses whether back cancels, through
     * canclePressBackBtn.
     */
    public static void showProgressByIdCancelable(Context context, boolean cancelable,
                                                  int id, boolean canclePressBackBtn) {
        String s = context.getResources().getString(id);
        showProgressDialog(context, cancelable, s, canclePressBackBtn);
    }

    private static void showProgressDialog(Context context, boolean cancelable, String s, boolean cancelBtn) {
        try {
            // Each call replaces the reference, so dismissProgress and isProgressShowing only
            // reach the newest dialog. An earlier one still on screen is dismissed first.
            // Because the reference is weak, the static field alone never keeps the dialog or its
            // context alive.
            dismissProgress();
            dialogRef = new WeakReference<>(new ProgressDialog(context));
            ProgressDialog mProgressDialog = dialogRef.get();
            mProgressDialog.setCanceledOnTouchOutside(cancelable);
            mProgressDialog.setCancelable(cancelBtn);
            mProgressDialog.setMessage(s);
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * False before any progress call, after dismissal or user cancel, and once the weak reference
     * is cleared. It is true only while the newest dialog is on screen.
     */
    public static boolean isProgressShowing() {
        ProgressDialog mProgressDialog = dialogRef != null ? dialogRef.get() : null;
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    /**
     * Swallows and prints any exception from dismiss, and does nothing when there is no live
     * tracked dialog.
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
     * A null bitmap or a null or finishing activity shows nothing. Outside touches are ignored, so
     * back or the close icon must close it.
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

    /**
     * Both names show the fixed loading text, cancelable by outside touch and by back.
     */
    public static void show(Context context) { showLoading(context); }

    public static void showDialog(Context context) { showLoading(context); }

    /**
     * These three names show a progress dialog with the caller's text, cancelable by touch and by
     * back.
     */
    public static void show(Context context, String msg) { showLoadingMessage(context, msg); }

    public static void showLoading(Context context, String msg) { showLoadingMessage(context, msg); }

    public static void showWithMessage(Context context, String msg) { showLoadingMessage(context, msg); }

    /**
     * Back always cancels this one, and cancelable only sets outside-touch cancelling.
     */
    public static void show(Context context, boolean cancelable, String s) { showProgress(context, cancelable, s); }

    /**
     * Both names take a string resource id, and canclePressBackBtn controls back cancelling.
     */
    public static void show(Context context, boolean cancelable, int id, boolean canclePressBackBtn) { showProgressByIdCancelable(context, cancelable, id, canclePressBackBtn); }

    public static void showLoading(Context context, boolean cancelable, int id, boolean canclePressBackBtn) { showProgressByIdCancelable(context, cancelable, id, canclePressBackBtn); }

    /**
     * With an Activity plus icon and colour ids, these names show the two-second message, not a
     * progress dialog.
     */
    public static void show(Activity activity, String msg, @DrawableRes int iconId, @ColorRes int colorId) { showTimedMessage(activity, msg, iconId, colorId); }

    public static void showMessage(Activity activity, String msg, @DrawableRes int iconId, @ColorRes int colorId) { showTimedMessage(activity, msg, iconId, colorId); }

    public static void showToast(Activity activity, String msg, @DrawableRes int iconId, @ColorRes int colorId) { showTimedMessage(activity, msg, iconId, colorId); }

    /**
     * All three names forward to showZoomImage, so a null bitmap shows nothing.
     */
    public static void show(Activity activity, Bitmap bitmap) { showZoomImage(activity, bitmap); }

    public static void showImage(Activity activity, Bitmap bitmap) { showZoomImage(activity, bitmap); }

    public static void showBitmap(Activity activity, Bitmap bitmap) { showZoomImage(activity, bitmap); }

    /**
     * This and the next five names only dismiss the tracked progress dialog, never a timed message
     * or zoom dialog.
     */
    public static void dismiss() { dismissProgress(); }

    public static void dismissLoading() { dismissProgress(); }

    public static void dismissDialog() { dismissProgress(); }

    public static void hideLoading() { dismissProgress(); }

    public static void hide() { dismissProgress(); }

    public static void close() { dismissProgress(); }
}
