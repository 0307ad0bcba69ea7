// Stand-in for FlycoDialog (com.flyco.dialog:FlycoDialog_Lib), which no registry serves: only the members this app calls.
package com.flyco.dialog.widget.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * A title, a content text and a row of up to three buttons; a button calls its OnBtnClickL, or
 * closes the dialog when it has none.
 */
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {

    private boolean titleShow = true;
    private String title = "温馨提示";
    private String content = "";
    private int contentGravity = Gravity.CENTER_VERTICAL;
    private int contentTextColor = Color.parseColor("#383838");
    private int bgColor = Color.WHITE;
    private float cornerRadius = 3;
    private int dividerColor = Color.parseColor("#DCDCDC");
    private String[] btnTexts = {"取消", "确定", "继续"};
    private float[] btnTextSizes = {15f, 15f, 15f};
    private int[] btnTextColors = {Color.BLACK, Color.BLACK, Color.BLACK};
    private int btnPressColor = Color.parseColor("#E3E3E3");
    private int btnNum = 2;
    private OnBtnClickL[] listeners = {};
    /** Buttons sit at the end of the row as plain texts instead of sharing its width. */
    protected boolean buttonsAtEnd;

    public BaseAlertDialog(Context context) {
        super(context, false);
        widthScale(0.88f);
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T isTitleShow(boolean titleShow) {
        this.titleShow = titleShow;
        return self();
    }

    public T bgColor(int bgColor) {
        this.bgColor = bgColor;
        return self();
    }

    /** Corner radius in dp. */
    public T cornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return self();
    }

    public T content(String content) {
        this.content = content;
        return self();
    }

    public T contentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        return self();
    }

    public T contentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
        return self();
    }

    public T dividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return self();
    }

    /** Text sizes of the buttons in sp, left to right. */
    public T btnTextSize(float... btnTextSizes) {
        // This setter and the next two copy at most three values and keep the defaults for the
        // rest, so an empty call changes nothing. FlycoDialog instead throws IllegalStateException
        // when the count is not 1 to 3.
        System.arraycopy(btnTextSizes, 0, this.btnTextSizes, 0, Math.min(3, btnTextSizes.length));
        return self();
    }

    public T btnText(String... btnTexts) {
        System.arraycopy(btnTexts, 0, this.btnTexts, 0, Math.min(3, btnTexts.length));
        return self();
    }

    public T btnTextColor(int... btnTextColors) {
        System.arraycopy(btnTextColors, 0, this.btnTextColors, 0, Math.min(3, btnTextColors.length));
        return self();
    }

    public T btnPressColor(int btnPressColor) {
        this.btnPressColor = btnPressColor;
        return self();
    }

    /** How many buttons show, 1 to 3, taking the first texts. */
    public T btnNum(int btnNum) {
        // Out-of-range counts are clamped here: 0 gives 1 and 5 gives 3. FlycoDialog throws
        // IllegalStateException for a count outside 1 to 3.
        this.btnNum = Math.max(1, Math.min(3, btnNum));
        return self();
    }

    /** Listeners for the buttons, left to right; may be set after show(). */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }

    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density);
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(bgColor);
        background.setCornerRadius(dp(cornerRadius));
        root.setBackground(background);
        int padding = dp(15);
        if (titleShow) {
            TextView titleView = new TextView(mContext);
            titleView.setText(title);
            titleView.setTextColor(Color.BLACK);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setPadding(padding, padding, padding, 0);
            root.addView(titleView);
        }
        TextView contentView = new TextView(mContext);
        contentView.setText(content);
        contentView.setGravity(contentGravity);
        contentView.setTextColor(contentTextColor);
        contentView.setPadding(padding, padding, padding, padding);
        root.addView(contentView);
        View line = new View(mContext);
        line.setBackgroundColor(dividerColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setGravity(buttonsAtEnd ? Gravity.END : Gravity.CENTER);
        for (int i = 0; i < btnNum; i++) {
            final int index = i;
            if (i > 0 && !buttonsAtEnd) {
                View divider = new View(mContext);
                divider.setBackgroundColor(dividerColor);
                buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView button = new TextView(mContext);
            button.setText(btnTexts[i]);
            button.setTextColor(btnTextColors[i]);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnTextSizes[i]);
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, dp(12), padding, dp(12));
            StateListDrawable pressed = new StateListDrawable();
            pressed.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(btnPressColor));
            button.setBackground(pressed);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < listeners.length && listeners[index] != null) {
                        listeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons.addView(button, buttonsAtEnd
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        return root;
    }

    @Override
    public void setUiBeforShow() {
    }
}
