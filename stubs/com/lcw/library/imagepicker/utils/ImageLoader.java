// Stands in for the lcw image picker (com.lcw.library:imagepicker:2.2.7), which no registry serves:
// own code written from this app's callers, with only the members this app calls.
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

/** The app's way of loading pictures into the picker's views. */
public interface ImageLoader {
    /** Loads a thumbnail in the picking grid. */
    void loadImage(ImageView imageView, String imagePath);

    /** Loads a picture at full size, as for a preview. */
    void loadPreImage(ImageView imageView, String imagePath);

    /** Called when the picking screen closes. */
    void clearMemoryCache();
}
