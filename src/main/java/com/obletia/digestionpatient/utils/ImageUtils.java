/*
 * Static helpers that draw a ScrollView's full content onto an opaque bitmap, build file-scheme
 * Uris, and copy a raw resource into a file. All three Uri methods end in Uri.fromFile, so the
 * Context they take is never read. The capture reads sizes from the laid-out view, so it belongs
 * after layout.
 */
package com.obletia.digestionpatient.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 截图、文件 Uri 与资源拷贝
 */
public class ImageUtils {

    /**
     * 截取 ScrollView 的全部内容（含未显示部分），白色底
     */
    public static Bitmap captureView(ScrollView scrollView) {
        // A ScrollView's child is as tall as all its content, so summing child heights includes
        // the part scrolled out of view.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        // RGB_565 has no alpha channel, so the white fill below is what shows through any
        // transparent area of the drawing.
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    public static Bitmap getScrollViewBitmap(ScrollView scrollView) {
        return captureView(scrollView);
    }

    public static Uri getUriForFile(Context context, File file) {
        return Uri.fromFile(file);
    }

    public static Uri getFileUri(Context context, File file) {
        return getUriForFile(context, file);
    }

    public static Uri getMediaUri(Context context, File file) {
        return getUriForFile(context, file);
    }

    /**
     * 把 raw 资源拷贝到文件，必要时先建目录
     */
    public static void copyRawResource(Context context, File file, int rawId) throws IOException {
        file.getParentFile().mkdirs();
        InputStream is = context.getResources().openRawResource(rawId);
        OutputStream os = new FileOutputStream(file);
        byte[] buffer = new byte[4096];
        int count;
        // read returns -1 at end of stream, which ends the loop.
        while ((count = is.read(buffer)) > 0) {
            os.write(buffer, 0, count);
        }
        os.close();
        is.close();
    }
}
