/*
 * Keeps one static sheet and reuses it while the same activity asks again. getInstance only sets
 * the path, so the caller shows the sheet itself. Tapping share closes the sheet and sends the
 * file at that path to a chooser as an image stream.
 */
package com.obletia.digestionpatient.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.utils.ImageUtils;

import java.io.File;

/**
 * Bottom sheet for sharing one saved image: its share button hands the image to the system share
 * chooser, its cancel button closes the sheet. One sheet is kept per activity.
 */
public class SharePopup extends PopupWindow {
    private static SharePopup instance;

    private final Activity activity;

    private String path;

    private SharePopup(Activity activity, int layoutId) {
        super(View.inflate(activity, layoutId, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getContentView().findViewById(R.id.tv_share).setOnClickListener(v -> share());
        getContentView().findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
    }

    public static SharePopup getInstance(Activity activity, String path, int layoutId) {
        // A different activity gets a fresh sheet, since the window's views were inflated with the
        // activity that first asked.
        if (instance == null || instance.activity != activity) {
            instance = new SharePopup(activity, layoutId);
        }
        // Set on every call, even when the sheet is reused, so share always sends the latest path.
        instance.path = path;
        return instance;
    }

    private void share() {
        dismiss();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, ImageUtils.getUriForFile(activity, new File(path)));
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
