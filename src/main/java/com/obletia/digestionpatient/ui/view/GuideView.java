/*
 * Draws a translucent layer over the activity's decor view with a cut-out around a target view,
 * and places a custom guide view beside that cut-out. Builder fills in every field before show is
 * called. show finds the target, computes the hole in window coordinates, positions the guide view
 * and attaches the layer once. onDraw paints the dim path with even-odd filling so the hole stays
 * clear, hide and dismiss detach the layer, and isShowing reports whether it is attached.
 */
package com.obletia.digestionpatient.ui.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One page of a first-use guide: dims the whole window except a hole around the target view and
 * shows the guide view next to it. The last digit of the direction puts the guide view below (1)
 * or above (2) the target, a tens digit of 2 aligns it to the target's right edge instead of its
 * left. Shape or style 1 rounds the hole's corners by the radius, 2 makes it an oval.
 */
public class GuideView extends FrameLayout {
    private final Activity activity;
    private View targetView;
    /**
     * Used only when no target view was set; show looks it up in the activity.
     */
    private int targetViewId;
    private View customView;
    private int direction;
    private int offset;
    private int padding;
    private int radius;
    private int shape;

    /**
     * The target's bounds grown by padding, in window coordinates. Both onDraw and the guide
     * placement read it.
     */
    private final RectF hole = new RectF();
    private final Path dim = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private GuideView(Activity activity) {
        super(activity);
        this.activity = activity;
        // Needed because a FrameLayout skips onDraw by default.
        setWillNotDraw(false);
        paint.setColor(0xB3000000);
    }

    public void show() {
        if (targetView == null) {
            // The lookup happens at show time, so the id must be in the activity's current layout
            // by then.
            targetView = activity.findViewById(targetViewId);
        }
        int[] location = new int[2];
        targetView.getLocationInWindow(location);
        // For example, a 100x40 target at (50, 200) with padding 10 gives a hole from (40, 190) to
        // (160, 250).
        hole.set(location[0] - padding, location[1] - padding,
                location[0] + targetView.getWidth() + padding, location[1] + targetView.getHeight() + padding);
        // Added only once, so a later show call repositions the guide view instead of adding it
        // twice.
        if (customView.getParent() == null) {
            addView(customView);
        }
        // Measured without limits so its natural size is known before it is positioned.
        customView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // For example, direction 21 aligns the guide to the hole's right edge and puts it below
        // the hole, while direction 2 aligns it to the left edge and puts it above. In both cases
        // the gap to the hole is offset px.
        params.leftMargin = (int) (direction / 10 == 2 ? hole.right - customView.getMeasuredWidth() : hole.left);
        params.topMargin = (int) (direction % 10 == 2 ? hole.top - offset - customView.getMeasuredHeight() : hole.bottom + offset);
        customView.setLayoutParams(params);
        // Attaching only when detached keeps repeated show calls from adding the layer twice.
        if (getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void dismiss() {
        hide();
    }

    public boolean isShowing() {
        return getParent() != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        dim.reset();
        // Even-odd filling leaves the overlap of the full rectangle and the hole unfilled, so the
        // target shows through.
        dim.setFillType(Path.FillType.EVEN_ODD);
        dim.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (shape == 1) {
            dim.addRoundRect(hole, radius, radius, Path.Direction.CW);
        } else if (shape == 2) {
            dim.addOval(hole, Path.Direction.CW);
        } else {
            // Any shape other than 1 or 2 gives a plain rectangular hole.
            dim.addRect(hole, Path.Direction.CW);
        }
        canvas.drawPath(dim, paint);
    }

    public static class Builder {
        private final GuideView guideView;

        public Builder(Activity activity) {
            guideView = new GuideView(activity);
        }

        public Builder setTargetView(View targetView) {
            guideView.targetView = targetView;
            return this;
        }

        public Builder setTargetViewId(int targetViewId) {
            guideView.targetViewId = targetViewId;
            return this;
        }

        public Builder setCustomGuideView(View customView) {
            guideView.customView = customView;
            return this;
        }

        public Builder setCustomView(View customView) {
            return setCustomGuideView(customView);
        }

        public Builder setDirection(int direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setOffset(int offset) {
            guideView.offset = offset;
            return this;
        }

        public Builder setPadding(int padding) {
            guideView.padding = padding;
            return this;
        }

        public Builder setRadius(int radius) {
            guideView.radius = radius;
            return this;
        }

        public Builder setShape(int shape) {
            guideView.shape = shape;
            return this;
        }

        public Builder setStyle(int style) {
            return setShape(style);
        }

        /**
         * Called for a tap anywhere on the guide.
         */
        public Builder setOnClickListener(OnClickListener listener) {
            guideView.setOnClickListener(listener);
            return this;
        }

        /**
         * Returns the configured view without showing it; show must be called to attach it.
         */
        public GuideView build() {
            return guideView;
        }
    }
}
