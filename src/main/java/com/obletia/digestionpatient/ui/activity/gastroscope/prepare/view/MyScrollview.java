/*
 * A ScrollView that, on every touch event it receives, asks its parent to stop intercepting
 * touches, so an enclosing scrolling container cannot take the gesture away from it.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollview extends ScrollView {

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //不让父布局拦截触摸事件
        if (getParent() != null) {
            // The request passes up through each ancestor ViewGroup and is reset for every new
            // gesture, so it is set again on each event.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
