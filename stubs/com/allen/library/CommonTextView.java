// Stand-in for SuperTextView (com.github.lygttpod:SuperTextView), which no registry serves: only the members this app calls.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row with left, center and right texts, taken from the layout attributes cLeftTextString,
 * cCenterTextString and cRightTextString.
 */
public class CommonTextView extends LinearLayout {

    public CommonTextView(Context context) {
        this(context, null);
    }

    public CommonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView left = new TextView(context);
        TextView center = new TextView(context);
        TextView right = new TextView(context);
        center.setGravity(Gravity.CENTER);
        addView(left);
        addView(center, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(right);
        // Only these three text attributes are read here; CommonTextView's other attributes, such
        // as colors, sizes and drawables, have no effect in this stub.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            TextView target = "cLeftTextString".equals(name) ? left
                    : "cCenterTextString".equals(name) ? center
                    : "cRightTextString".equals(name) ? right : null;
            if (target != null) {
                int res = attrs.getAttributeResourceValue(i, 0);
                target.setText(res != 0 ? context.getString(res) : attrs.getAttributeValue(i));
            }
        }
    }
}
