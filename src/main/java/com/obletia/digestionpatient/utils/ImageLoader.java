/*
 * Wraps Glide for loading URLs into image views, with an optional placeholder or a circular crop.
 * It also offers a blocking download that decodes a bitmap itself, without Glide. Most public
 * methods are aliases that pass straight to load.
 */
package com.obletia.digestionpatient.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片加载（Glide）
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载中和加载失败时显示 placeholder
     */
    public static void load(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadImage(Context context, String url, int placeholder, ImageView imageView) {
        load(context, url, placeholder, imageView);
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void display(Context context, String url, int placeholder, ImageView imageView) {
        load(context, url, placeholder, imageView);
    }

    public static void loadImageWithPlaceholder(Context context, String url, int placeholder, ImageView imageView) {
        load(context, url, placeholder, imageView);
    }

    public static void loadWithPlaceholder(Context context, String url, int placeholder, ImageView imageView) {
        load(context, url, placeholder, imageView);
    }

    /**
     * 头像：裁成圆形
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        // circleCropTransform crops the centre to a square and masks it to a circle.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * 同步下载并解码网络图片，失败返回null
     */
    public static Bitmap decodeBitmap(String url) {
        // Runs on the calling thread and blocks until the whole image arrives; on Android's main
        // thread the connection throws, and this catch turns that into null.
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // An HTTP error status makes getInputStream throw, so error pages are never decoded.
            InputStream is = connection.getInputStream();
            // decodeStream returns null for data it cannot decode, so null also comes back for
            // non-image responses.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            connection.disconnect();
            return bitmap;
        } catch (Exception e) {
            LogUtils.e(e, "图片下载异常");
            return null;
        }
    }
}
