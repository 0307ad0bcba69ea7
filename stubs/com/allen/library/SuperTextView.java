// Stand-in for SuperTextView (com.github.lygttpod:SuperTextView), which no registry serves: only the members this app calls.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * A row of texts: left, center and right, each with a top, middle and bottom line, then a right
 * icon and, once asked for, a switch or a check box. Texts can also come from the layout
 * attributes named like the setters (sLeftTextString, sRightTopTextString, ...).
 */
public class SuperTextView extends LinearLayout {

    public interface OnSwitchCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }

    private final TextView leftTop;
    private final TextView left;
    private final TextView leftBottom;
    private final TextView center;
    private final TextView centerBottom;
    private final TextView rightTop;
    private final TextView right;
    private final TextView rightBottom;
    private final ImageView rightIcon;
    private Switch switchView;
    private CheckBox checkBox;
    private OnSwitchCheckedChangeListener switchListener;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout leftColumn = column(Gravity.START);
        LinearLayout centerColumn = column(Gravity.CENTER);
        LinearLayout rightColumn = column(Gravity.END);
        leftTop = line(leftColumn);
        left = line(leftColumn);
        leftBottom = line(leftColumn);
        center = line(centerColumn);
        centerBottom = line(centerColumn);
        rightTop = line(rightColumn);
        right = line(rightColumn);
        rightBottom = line(rightColumn);
        addView(leftColumn);
        addView(centerColumn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightColumn);
        rightIcon = new ImageView(context);
        rightIcon.setVisibility(GONE);
        addView(rightIcon);
        // Only the text attributes are read here; SuperTextView's color, size, drawable and
        // right-view-type attributes have no effect in this stub.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            TextView target = byAttribute(attrs.getAttributeName(i));
            if (target != null) {
                int res = attrs.getAttributeResourceValue(i, 0);
                show(target, res != 0 ? context.getString(res) : attrs.getAttributeValue(i));
            }
        }
    }

    private LinearLayout column(int gravity) {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        column.setGravity(gravity);
        return column;
    }

    private TextView line(LinearLayout column) {
        TextView view = new TextView(getContext());
        view.setVisibility(GONE);
        column.addView(view);
        return view;
    }

    private TextView byAttribute(String name) {
        switch (name) {
            case "sLeftTopTextString": return leftTop;
            case "sLeftTextString": return left;
            case "sLeftBottomTextString": return leftBottom;
            case "sCenterTextString": return center;
            case "sCenterBottomTextString": return centerBottom;
            case "sRightTopTextString": return rightTop;
            case "sRightTextString": return right;
            case "sRightBottomTextString": return rightBottom;
            default: return null;
        }
    }

    private SuperTextView show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        return this;
    }

    public SuperTextView setLeftTopString(CharSequence text) {
        return show(leftTop, text);
    }

    public SuperTextView setLeftString(CharSequence text) {
        return show(left, text);
    }

    public SuperTextView setLeftBottomString(CharSequence text) {
        return show(leftBottom, text);
    }

    public SuperTextView setCenterString(CharSequence text) {
        return show(center, text);
    }

    public SuperTextView setCenterBottomString(CharSequence text) {
        return show(centerBottom, text);
    }

    public SuperTextView setRightTopString(CharSequence text) {
        return show(rightTop, text);
    }

    public SuperTextView setRightString(CharSequence text) {
        return show(right, text);
    }

    public SuperTextView setRightBottomString(CharSequence text) {
        return show(rightBottom, text);
    }

    public String getRightString() {
        return right.getText().toString();
    }

    public SuperTextView setLeftTopTextColor(int color) {
        leftTop.setTextColor(color);
        return this;
    }

    public SuperTextView setLeftTextColor(int color) {
        left.setTextColor(color);
        return this;
    }

    public SuperTextView setLeftBottomTextColor(int color) {
        leftBottom.setTextColor(color);
        return this;
    }

    public SuperTextView setRightTopTextColor(int color) {
        rightTop.setTextColor(color);
        return this;
    }

    public SuperTextView setRightTextColor(int color) {
        right.setTextColor(color);
        return this;
    }

    public SuperTextView setRightIcon(int drawableRes) {
        rightIcon.setImageResource(drawableRes);
        rightIcon.setVisibility(VISIBLE);
        return this;
    }

    public SuperTextView setSwitchIsChecked(boolean checked) {
        getSwitch().setChecked(checked);
        return this;
    }

    public SuperTextView setSwitchCheckedChangeListener(OnSwitchCheckedChangeListener listener) {
        switchListener = listener;
        getSwitch();
        return this;
    }

    /**
     * The switch is added only when code first sets its state or listener; in SuperTextView it
     * comes from the layout's right view type, and here it stays absent until such a call.
     */
    private Switch getSwitch() {
        if (switchView == null) {
            switchView = new Switch(getContext());
            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (switchListener != null) {
                        switchListener.onCheckedChanged(buttonView, isChecked);
                    }
                }
            });
            addView(switchView);
        }
        return switchView;
    }

    /**
     * Like the switch, the check box is created and added on the first call, not from the layout,
     * and a row can end up with both.
     */
    public CheckBox getCheckBox() {
        if (checkBox == null) {
            checkBox = new CheckBox(getContext());
            addView(checkBox);
        }
        return checkBox;
    }
}
