// Stand-in for SuperTextView (com.github.lygttpod:SuperTextView), which no registry serves: only the members this app calls.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** A plain button; the app uses only View and TextView members on it. */
public class SuperButton extends Button {

    public SuperButton(Context context) {
        super(context);
    }

    /**
     * SuperButton builds its background from shape attributes such as corners, fill and stroke;
     * this stub ignores them and draws a plain button.
     */
    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
