// Stands in for XQRCode (com.github.xuexiangjys:XQRCode:1.0.6), which no registry serves:
// own code written from this app's callers, with only the members this app calls.
package com.xuexiang.xqrcode.util;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/** Decodes a code in a picture with ZXing and reports the text. */
public class QRCodeAnalyzeUtils {

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }

    public static void analyzeBitmap(Bitmap bitmap, AnalyzeCallback callback) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            String text = new MultiFormatReader().decode(image).getText();
            callback.onAnalyzeSuccess(bitmap, text);
        } catch (NotFoundException e) {
            callback.onAnalyzeFailed();
        }
    }
}
