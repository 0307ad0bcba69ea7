// Stands in for XQRCode (com.github.xuexiangjys:XQRCode:1.0.6), which no registry serves:
// own code written from this app's callers, with only the members this app calls.
package com.xuexiang.xqrcode.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

/**
 * The scanning screen, built from the layout given to XQRCode.getCaptureFragment. The camera is a
 * device this stand-in does not drive: it decodes the pictures handed to analyzeBitmap and calls
 * back with the text.
 */
public class CaptureFragment extends Fragment {
    private static final String KEY_LAYOUT_ID = "layout_id";
    private QRCodeAnalyzeUtils.AnalyzeCallback analyzeCallback;

    public static CaptureFragment newInstance(int layoutId) {
        Bundle args = new Bundle();
        args.putInt(KEY_LAYOUT_ID, layoutId);
        CaptureFragment fragment = new CaptureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setAnalyzeCallback(QRCodeAnalyzeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getArguments() == null ? 0 : getArguments().getInt(KEY_LAYOUT_ID);
        // No camera preview is shown here; the real fragment previews the camera and decodes its
        // frames itself, with no picture handed in.
        return layoutId != 0 ? inflater.inflate(layoutId, container, false) : new FrameLayout(inflater.getContext());
    }

    /** Decodes a camera picture and reports the text, or the failure, to the callback. */
    public void analyzeBitmap(Bitmap bitmap) {
        if (analyzeCallback != null) {
            QRCodeAnalyzeUtils.analyzeBitmap(bitmap, analyzeCallback);
        }
    }
}
