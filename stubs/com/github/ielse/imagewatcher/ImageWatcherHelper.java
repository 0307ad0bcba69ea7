// Stands in for ImageWatcher (com.github.iielse:ImageWatcher:1.1.0), which no registry serves:
// own code written from this app's callers, with only the members this app calls.
package com.github.ielse.imagewatcher;

import android.app.Activity;
import android.view.ViewGroup;

/** Builds an ImageWatcher and lays it over the activity's content. */
public class ImageWatcherHelper {
    private final Activity activity;
    private int statusBarHeight;
    private int errorImageRes;
    private ImageWatcher.Loader loader;

    private ImageWatcherHelper(Activity activity) {
        this.activity = activity;
    }

    public static ImageWatcherHelper with(Activity activity) {
        return new ImageWatcherHelper(activity);
    }

    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
        return this;
    }

    public ImageWatcherHelper setErrorImageRes(int resId) {
        errorImageRes = resId;
        return this;
    }

    public ImageWatcherHelper setLoader(ImageWatcher.Loader loader) {
        this.loader = loader;
        return this;
    }

    public ImageWatcher create() {
        ImageWatcher watcher = new ImageWatcher(activity);
        watcher.setTranslucentStatus(statusBarHeight);
        watcher.setErrorImageRes(errorImageRes);
        watcher.setLoader(loader);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(watcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return watcher;
    }
}
