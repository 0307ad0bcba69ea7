/*
 * Bitmap helpers for compositing, scaling, rotating, decoding and turning drawables into bitmaps,
 * plus entry points that request storage permission and show a share popup. drawCentered and
 * overlay each return a new bitmap; overlay renders a two-layer drawable through the sized
 * drawableToBitmap overload, while the other overload uses the drawable's intrinsic size.
 * rotateBitmap is the one method that may recycle its input.
 */
package com.obletia.digestionpatient.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.Camera;
import android.view.Gravity;
import android.view.View;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.view.SharePopup;

public class BitmapUtils {

    /**
     * 检查并申请存储访问权限
     */
    public static void checkStoragePermission(Activity activity, Camera c, int keyIndex, String path) {
        // Delegates to PermissionUtils, which asks for read and write storage only when write
        // access is not yet granted.
        PermissionUtils.requestStoragePermission(activity);
    }



    /**
     * 图片分享
     */
    public static void showShareDialog(final Activity context, View view, final String path) {
        try {
            // The isShowing check skips the call when this popup is already on screen; it is
            // anchored to the bottom centre of view's window with no offset.
            final SharePopup sharePopup = SharePopup.getInstance(context, path, R.layout.share_main);
            if (!sharePopup.isShowing()) {//arg0为父节点布局
                sharePopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } catch (Exception e) {
            // Any exception while creating or showing the popup is logged here and not passed to
            // the caller.
            LogUtils.e(e, "拍照异常");
        }
    }

    /**
     * 将源图居中画在目标图的副本上面
     *
     * @param src      要居中画上去的源图
     * @param resample 作为底图的图片
     * @return 合成后的图片
     */
    public static Bitmap drawCentered(Bitmap src, Bitmap resample) {
        // 生成新的Bitmap作为承载图片的容器
        Bitmap dest = resample.copy(Bitmap.Config.ARGB_8888, true);
        // 根据承载图片的容器生成Canvas画布
        Canvas canvas = new Canvas(dest);
        // The source offset is half the size difference, e.g. a 100x80 src on a 300x200 base is
        // drawn at (100, 60); dest is a mutable ARGB_8888 copy, so resample itself stays
        // unchanged.
        int dwidth = resample.getWidth();
        int dheight = resample.getHeight();
        int swidth = src.getWidth();
        int sheight = src.getHeight();
        // Drawing with a transparent Paint.
        Paint rectPaint = new Paint();
        rectPaint.setColor(Color.TRANSPARENT);
        canvas.drawRect(0, 0, resample.getWidth(), resample.getHeight(), rectPaint);
        // 居中画到画布中
        canvas.drawBitmap(src, Math.abs(dwidth - swidth) / 2,
                Math.abs(dheight - sheight) / 2, null);
        // 保存画布状态
        canvas.save();
        // 画布复原
        canvas.restore();
        return dest;
    }

    /**
     * 图片重叠
     * @param bitmap bitmap1
     * @param overlayBitmap bitmap2
     * @return bitmap
     */
    public static Bitmap overlay(Bitmap bitmap, Bitmap overlayBitmap) {
        // Layer 0 is the base and layer 1 is drawn over it; zero insets give both layers the full
        // bounds.
        Drawable[] layers = new Drawable[2];
        layers[0] = new BitmapDrawable(bitmap);
        layers[1] = new BitmapDrawable(overlayBitmap);
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setLayerInset(1, 0, 0, 0, 0);
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        // The result takes the base bitmap's size, and BitmapDrawable scales to its bounds, so an
        // overlay of a different size is stretched to fit.
        Bitmap bmp = drawableToBitmap(layerDrawable,
                bitmap.getWidth(),
                bitmap.getHeight());
        return bmp;
    }

    /**
     * drawableToBitmap
     *
     * @param resId  drawable
     * @param wid    宽
     * @param hig    高
     */
    public static Bitmap drawableToBitmap(final Drawable resId,
                                          final int wid,
                                          final int hig) {
        // Drawables not reporting OPAQUE get ARGB_8888 to keep alpha; opaque ones use the smaller
        // RGB_565.
        Bitmap bitmap = Bitmap.createBitmap(
                wid,
                hig,
                resId.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        resId.setBounds(0, 0, wid, hig);
        resId.draw(canvas);
        return bitmap;
    }

    /**
     * bitmap缩小（放大）
     *
     * @param bitmap 根据参数w,h生成新的图片
     */
    public static Bitmap scaleBitmap(final Bitmap bitmap,
                                     final float w,
                                     final float h) {
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // The factors map the current size onto w by h without keeping the aspect ratio, e.g.
        // 200x100 to 100x100 scales by 0.5 and 1.0.
        matrix.postScale(w / bmpWidth, h / bmpHeight);
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth,
                bmpHeight, matrix, true);
        return resizeBitmap;
    }

    /**
     * 旋转指定角度，失败时返回原图
     */
    public static Bitmap rotateBitmap(final Bitmap bmp, final int orientation) {
        Matrix matrix = new Matrix();
        // createBitmap shifts the rotated result so it fits whole, e.g. 90 degrees turns a 200x100
        // bitmap into 100x200.
        matrix.postRotate(orientation);
        Bitmap tempBmp = null;
        try {
            tempBmp = Bitmap.createBitmap(bmp, 0, 0,
                    bmp.getWidth(), bmp.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        if (tempBmp == null) {
            tempBmp = bmp;
        }
        // When a different bitmap comes back the source is recycled, so callers must use only the
        // returned one; after OutOfMemoryError the source itself is returned and nothing is
        // recycled.
        if (bmp != tempBmp) {
            bmp.recycle();
        }
        return tempBmp;
    }

    /**
     * drawableToBitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables without an intrinsic size report -1, and createBitmap throws
        // IllegalArgumentException for such sizes.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(
                width,
                height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * 根据回调的字节数组生成Bitmap图片
     */
    public static Bitmap decodeBytes(byte[] bytes, Camera camera) {
        // BitmapFactory returns null when the bytes are not a decodable image.
        return android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
