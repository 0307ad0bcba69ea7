/*
 * Shows five heart images in a row and repaints them from a score. An ACTION_UP touch maps the
 * finger's x position to a heart count, and setTouch can turn that handling off.
 */
package com.obletia.digestionpatient.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obletia.digestionpatient.R;

/**
 * Five hearts showing a score from 0 to 5 in whole hearts. While touch is on, tapping the n-th
 * heart sets the score to n and tells the listener.
 */
public class RatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;

    private boolean touchable = true;

    /**
     * Stored exactly as given, even when it is fractional; only the drawing rounds it.
     */
    private float selectedNumber;

    private OnStarChangeListener listener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < STAR_COUNT; i++) {
            addView(new ImageView(context));
        }
        setSelectedNumber(0);
    }

    public void setSelectedNumber(float number) {
        selectedNumber = number;
        // Hearts below the rounded score are filled. For example, 3.5 rounds to 4 and fills four
        // hearts, while 2.4 fills two.
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < Math.round(number)
                    ? R.drawable.icon_doctor_heart01 : R.drawable.icon_doctor_heart02);
        }
    }

    public void setTouch(boolean touchable) {
        this.touchable = touchable;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            // Returning false when touch is off ignores the whole gesture and lets it reach the
            // views beneath.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Splits the width into five equal slots and clamps the result to 1 through 5. For
            // example, on a 500 px bar x = 230 gives 230*5/500 = 2.3, which is cut to 2, plus 1,
            // so 3 hearts.
            int count = Math.min(STAR_COUNT, Math.max(1, (int) (event.getX() * STAR_COUNT / getWidth()) + 1));
            setSelectedNumber(count);
            if (listener != null) {
                // Both arguments carry the same count here, once as a float mark and once as an
                // int.
                listener.onStarChange(selectedNumber, count);
            }
        }
        // Returning true claims the gesture, so the ACTION_UP that follows ACTION_DOWN is
        // delivered here.
        return true;
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark, int starCount);
    }
}
