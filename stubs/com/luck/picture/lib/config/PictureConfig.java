// Stands in for PictureSelector (com.github.LuckSiege.PictureSelector:picture_library:v2.2.3), which no registry
// serves: own code written from this app's callers, with only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** The request code the app uses when it starts the picking screen. */
    public static final int CHOOSE_REQUEST = 188;
    /** The result extra holding the picked LocalMedia list. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
