// Stands in for PictureSelector (com.github.LuckSiege.PictureSelector:picture_library:v2.2.3), which no registry
// serves: own code written from this app's callers, with only the members this app calls.
package com.luck.picture.lib.config;

/** What the picking screen lists. */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** Pictures and videos. */
    public static int ofAll() {
        return 0;
    }

    /** Pictures only. */
    public static int ofImage() {
        return 1;
    }
}
