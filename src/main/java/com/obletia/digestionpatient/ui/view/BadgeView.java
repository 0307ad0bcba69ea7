/*
 * Moves a target view into a new FrameLayout at the same place in its parent and puts this
 * TextView in that frame's top-end corner as a badge. The constructor does the re-parenting,
 * setBadgeMargin or setOffset shifts the badge, and show or hide toggle it. The badge text is set
 * through the normal TextView methods.
 */
package com.obletia.digestionpatient.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Red count badge over the top right corner of a target view. The target is moved into a
 * FrameLayout that takes its place in the parent, and the badge is added above it.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setPadding(8, 0, 8, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // A 100 px corner radius fully rounds the ends of any badge up to 200 px tall, which gives
        // a pill shape.
        background.setCornerRadius(100);
        setBackground(background);
        // Starts hidden, so show must be called before the badge appears.
        setVisibility(View.GONE);

        // The target must already sit in a ViewGroup parent when this runs.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        // The index and params are read before removal, so the container can take the target's
        // exact slot and size in the parent.
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        // Inside the frame the target keeps only its width and height. Its original params,
        // margins included, go to the container instead.
        container.addView(target, new FrameLayout.LayoutParams(targetParams.width, targetParams.height));
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        parent.addView(container, index, targetParams);
    }

    /**
     * Moves the badge in from the corner by the given pixels.
     */
    public void setBadgeMargin(int horizontal, int vertical) {
        // Works only after construction, when the badge has FrameLayout params. horizontal becomes
        // the right margin and vertical the top margin, so (10, 5) moves the badge 10 px left and
        // 5 px down from the corner.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(0, vertical, horizontal, 0);
        setLayoutParams(params);
    }

    public void setOffset(int horizontal, int vertical) {
        setBadgeMargin(horizontal, vertical);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
