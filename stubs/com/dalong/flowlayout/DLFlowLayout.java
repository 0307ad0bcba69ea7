// Stand-in for DLFlowLayout (com.dalong:flowlayout), which no registry serves: only the members this app calls.
package com.dalong.flowlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lays its tags out in rows that wrap. One tag at a time is selected: tapping another selects it,
 * tapping the selected one clears the selection; each tap tells the listener the selected
 * position, or -1.
 */
public class DLFlowLayout extends ViewGroup {

    public interface OnSelectListener {
        void onSelect(int position);

        /** Called when a selection would go past the limit; with one selection at a time it does not arise. */
        void onOutLimit();
    }

    private static final int SELECTED_COLOR = Color.parseColor("#289EF1");
    private static final int NORMAL_COLOR = Color.parseColor("#666666");

    private OnSelectListener onSelectListener;
    private int selected = -1;

    public DLFlowLayout(Context context) {
        super(context);
    }

    public DLFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlowData(List<? extends Flow> flows) {
        removeAllViews();
        selected = -1;
        int padding = dp(8);
        for (int i = 0; i < flows.size(); i++) {
            final int position = i;
            TextView tag = new TextView(getContext());
            tag.setText(flows.get(i).getName());
            tag.setPadding(padding * 2, padding, padding * 2, padding);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position == selected ? -1 : position);
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(selected);
                    }
                }
            });
            addView(tag);
        }
        select(-1);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    /** Selects a tag without telling the listener. */
    public void setDefaultSelect(int position) {
        select(position);
    }

    public void setAllEnable() {
        setTagsEnabled(true);
    }

    public void setAllUnEnable() {
        setTagsEnabled(false);
    }

    private void setTagsEnabled(boolean enabled) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    private void select(int position) {
        selected = position >= 0 && position < getChildCount() ? position : -1;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tag = (TextView) getChildAt(i);
            int color = i == selected ? SELECTED_COLOR : NORMAL_COLOR;
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(4));
            background.setStroke(1, color);
            tag.setBackground(background);
            tag.setTextColor(color);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int gap = dp(8);
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (bounded && x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            widest = Math.max(widest, x - gap);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int gap = dp(8);
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
