/*
 * Encodes text as a QR code with ZXing and paints the module matrix into a square bitmap. This
 * runs either on the calling thread or on a new thread that posts the result over EventBus. The
 * async path only logs errors, so a subscriber gets no event when encoding fails. The Context
 * parameters are never read.
 */
package com.obletia.digestionpatient.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obletia.digestionpatient.event.QrCodeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

/**
 * 生成二维码图片
 */
public class QrCodeGenerator {

    private static final int SIZE = 500;

    /**
     * 生成 content 的二维码，黑码白底
     */
    public static Bitmap createQrCode(String content, int size) throws WriterException {
        // The UTF-8 hint lets non-ASCII content encode. The returned matrix is size by size.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Row-major: pixel (x, y) sits at y * size + x, which matches setPixels with a
                // stride of size.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }

    /**
     * 在子线程生成二维码，完成后通过 EventBus 发出 QrCodeEvent(type, bitmap)
     */
    public static void postQrCodeAsync(Context context, final int type, final String content) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // EventBus's default mode delivers on the posting thread, so a subscriber that
                    // touches views needs a main-thread mode.
                    EventBus.getDefault().post(new QrCodeEvent(type, createQrCode(content, SIZE)));
                } catch (Exception e) {
                    LogUtils.e(e, "生成二维码异常");
                }
            }
        }).start();
    }

    public static void generate(Context context, int type, String content) {
        postQrCodeAsync(context, type, content);
    }
}
