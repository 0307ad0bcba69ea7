/*
 * Opens PictureSelector's gallery for images only. Every public method ends in openPicker; they
 * differ only in name and in whether the request code is given or defaults to REQUEST_CODE. The
 * chosen files come back through the activity's result for that request code.
 */
package com.obletia.digestionpatient.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 选择图片（PictureSelector），结果由 MediaResultUtils 取出
 */
public class ImagePickerUtils {

    /** 未指定请求码时使用 */
    public static final int REQUEST_CODE = 188;

    /**
     * 从相册选图，最多 maxNum 张，selected 为已选的图（可为null），压缩后返回
     */
    public static void openPicker(Activity activity, int maxNum, List<LocalMedia> selected, int requestCode) {
        // selectionMedia passes the earlier choice in so the gallery opens with it; compress(true)
        // has the selector compress the chosen images before returning them.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum)
                .selectionMedia(selected)
                .compress(true)
                .forResult(requestCode);
    }

    /**
     * Callers that use this form must match REQUEST_CODE in their result handling.
     */
    public static void openPicker(Activity activity, int maxNum, List<LocalMedia> selected) {
        openPicker(activity, maxNum, selected, REQUEST_CODE);
    }

    public static void openGallery(Activity activity, int maxNum, List<LocalMedia> selected, int requestCode) {
        openPicker(activity, maxNum, selected, requestCode);
    }

    public static void pickImage(Activity activity, int maxNum, List<LocalMedia> selected, int requestCode) {
        openPicker(activity, maxNum, selected, requestCode);
    }

    public static void pick(Activity activity, int maxNum, List<LocalMedia> selected) {
        openPicker(activity, maxNum, selected, REQUEST_CODE);
    }

    public static void selectImages(Activity activity, int maxNum, List<LocalMedia> selected) {
        openPicker(activity, maxNum, selected, REQUEST_CODE);
    }
}
