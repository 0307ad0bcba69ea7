/*
 * Turns an activity-result Intent into a list of LocalMedia, whichever of two picker libraries
 * produced it. ImagePicker's path list is checked first. When it is absent, or the Intent is null,
 * the Intent goes to PictureSelector unchanged. The remaining public methods are aliases.
 */
package com.obletia.digestionpatient.utils;

import android.content.Intent;

import com.lcw.library.imagepicker.ImagePicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 取出选图结果：PictureSelector 返回的图，或 ImagePicker 返回的图片路径（路径同时作为压缩路径）
 */
public class MediaResultUtils {

    public static List<LocalMedia> obtainResult(Intent data) {
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES);
        // A null Intent also reaches PictureSelector here, so PictureSelector's handling of null
        // decides the result.
        if (paths == null) {
            return PictureSelector.obtainMultipleResult(data);
        }
        List<LocalMedia> medias = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            // Callers that read the compressed path get the original file for ImagePicker results.
            media.setCompressPath(path);
            medias.add(media);
        }
        return medias;
    }

    public static List<LocalMedia> obtainMedia(Intent data) {
        return obtainResult(data);
    }

    public static List<LocalMedia> obtainMediaList(Intent data) {
        return obtainResult(data);
    }

    public static List<LocalMedia> obtainMediaResult(Intent data) {
        return obtainResult(data);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        return obtainResult(data);
    }

    public static List<LocalMedia> getSelectedMedia(Intent data) {
        return obtainResult(data);
    }
}
