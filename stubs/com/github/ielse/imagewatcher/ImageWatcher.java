// Stands in for ImageWatcher (com.github.iielse:ImageWatcher:1.1.0), which no registry serves:
// own code written from this app's callers, with only the members this app calls.
package com.github.ielse.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * A full-screen viewer laid over the activity. show() opens it on the tapped image of a group;
 * a swipe moves to the previous or next image, a tap or the back key closes it. Images come
 * through the Loader.
 */
public class ImageWatcher extends FrameLayout {

    /** Loads the image at a Uri and reports through the callback. */
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    private final ImageView image;
    private final TextView index;
    private Loader loader;
    private int errorImageRes;
    private List<Uri> urls;
    private int position;
    private float downX;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        index = new TextView(context);
        index.setTextColor(Color.WHITE);
        addView(index, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    /** Keeps the page number below a translucent status bar of the given height. */
    public void setTranslucentStatus(int statusBarHeight) {
        index.setPadding(0, statusBarHeight, 0, 0);
    }

    public void setErrorImageRes(int resId) {
        errorImageRes = resId;
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    /**
     * Opens the viewer on the image of urlList whose position is the key of the tapped view i in
     * imageGroupList.
     */
    public void show(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        int key = imageGroupList.indexOfValue(i);
        if (key < 0 || urlList == null || imageGroupList.keyAt(key) >= urlList.size()) {
            return;
        }
        urls = urlList;
        display(imageGroupList.keyAt(key));
        // The viewer appears at once over the whole screen in this stub. The library's
        // ImageWatcher instead grows the image out of the tapped thumbnail and shrinks it back
        // when it closes.
        setVisibility(VISIBLE);
        bringToFront();
    }

    /** Closes the viewer if it is open; returns whether it was. */
    public boolean handleBackPressed() {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        setVisibility(GONE);
        return true;
    }

    private void display(final int pos) {
        position = pos;
        index.setText((pos + 1) + "/" + urls.size());
        image.setImageDrawable(null);
        if (loader == null) {
            return;
        }
        loader.load(getContext(), urls.get(pos), new LoadCallback() {
            @Override
            public void onResourceReady(Drawable resource) {
                if (position == pos) {
                    image.setImageDrawable(resource);
                }
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                if (position == pos) {
                    image.setImageDrawable(placeholder);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (position != pos) {
                    return;
                }
                if (errorDrawable == null && errorImageRes != 0) {
                    image.setImageResource(errorImageRes);
                } else {
                    image.setImageDrawable(errorDrawable);
                }
            }
        });
    }

    /**
     * Only horizontal swipes and taps are handled here. There is no pinch zoom and no drag down to
     * close, both of which the library's viewer offers.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            float swipe = 48 * getResources().getDisplayMetrics().density;
            if (dx > swipe && position > 0) {
                display(position - 1);
            } else if (dx < -swipe && position < urls.size() - 1) {
                display(position + 1);
            } else if (Math.abs(dx) <= swipe) {
                handleBackPressed();
            }
        }
        return true;
    }
}
