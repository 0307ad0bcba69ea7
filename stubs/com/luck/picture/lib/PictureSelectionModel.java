// Stands in for PictureSelector (com.github.LuckSiege.PictureSelector:picture_library:v2.2.3), which no registry
// serves: own code written from this app's callers, with only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** The settings of one picking screen, set in a chain and ended by forResult. */
public class PictureSelectionModel {
    static final String EXTRA_MIME_TYPE = "mimeType";
    static final String EXTRA_MAX_SELECT_NUM = "maxSelectNum";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_SELECTION = "selection";
    private final Activity activity;
    private final Intent intent;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        intent = new Intent(activity, PictureSelectorActivity.class).putExtra(EXTRA_MIME_TYPE, mimeType);
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        intent.putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum);
        return this;
    }

    /** The media shown as already picked when the screen opens. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        if (selectionMedia != null) {
            intent.putExtra(EXTRA_SELECTION, new ArrayList<>(selectionMedia));
        }
        return this;
    }

    /** Writes a smaller JPEG copy of each picked picture and gives its path as the compress path. */
    public PictureSelectionModel compress(boolean isCompress) {
        intent.putExtra(EXTRA_COMPRESS, isCompress);
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
