// Stands in for XQRCode (com.github.xuexiangjys:XQRCode:1.0.6), which no registry serves:
// own code written from this app's callers, with only the members this app calls.
package com.xuexiang.xqrcode;

import com.xuexiang.xqrcode.ui.CaptureFragment;

public class XQRCode {

    /** A scanning screen built from the given layout. */
    public static CaptureFragment getCaptureFragment(int layoutId) {
        return CaptureFragment.newInstance(layoutId);
    }

    /** Throws: this stand-in opens no camera, so there is no flash light to switch. */
    public static void switchFlashLight(boolean isOpen) {
        // The real XQRCode switches the scanning camera's light instead.
        throw new RuntimeException("No camera is open, so there is no flash light to switch");
    }
}
