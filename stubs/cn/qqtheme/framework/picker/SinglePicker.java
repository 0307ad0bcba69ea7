// Stand-in for AndroidPicker WheelPicker (cn.qqtheme.framework:WheelPicker), which no registry serves: only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom dialog with cancel, title and confirm over a wheel of items; confirm calls back with
 * the selected index and item.
 */
public class SinglePicker<T> {

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    private final Activity activity;
    private final List<T> items;
    private final WheelView wheel;
    private OnItemPickListener<T> onItemPickListener;
    private boolean canceledOnTouchOutside = true;
    private int selectedIndex;
    private String titleText = "";
    private int titleTextSize = 16;
    private int submitTextSize = 16;
    private int cancelTextSize = 16;
    private int cancelTextColor = Color.BLACK;
    private int topHeight = 40;
    private int topPadding = 15;
    private int topLineColor = Color.LTGRAY;
    private int topBackgroundColor = Color.WHITE;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
        wheel = new WheelView(activity);
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setCycleDisable(boolean cycleDisable) {
        wheel.setCycleDisable(cycleDisable);
    }

    /** Size of the wheel's items, in sp. */
    public void setTextSize(int sp) {
        wheel.setTextSize(sp);
    }

    /** Space above and below each wheel item, in pixels. */
    public void setTextPadding(int px) {
        wheel.setTextPadding(px);
    }

    public void setTextColor(int selectedColor, int normalColor) {
        wheel.setTextColor(selectedColor, normalColor);
    }

    public void setDividerConfig(WheelView.DividerConfig config) {
        wheel.setDividerConfig(config);
    }

    public void setDividerColor(int color) {
        wheel.setDividerColor(color);
    }

    public void setTitleText(String text) {
        titleText = text;
    }

    public void setTitleTextSize(int sp) {
        titleTextSize = sp;
    }

    public void setSubmitTextSize(int sp) {
        submitTextSize = sp;
    }

    public void setCancelTextSize(int sp) {
        cancelTextSize = sp;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    /** Height of the bar holding cancel, title and confirm, in dp. */
    public void setTopHeight(int dp) {
        topHeight = dp;
    }

    /** Space left and right inside that bar, in dp. */
    public void setTopPadding(int dp) {
        topPadding = dp;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    public void show() {
        float density = activity.getResources().getDisplayMetrics().density;
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(topBackgroundColor);
        bar.setPadding((int) (topPadding * density), 0, (int) (topPadding * density), 0);
        TextView cancel = text("取消", cancelTextSize, cancelTextColor);
        TextView title = text(titleText, titleTextSize, Color.BLACK);
        title.setGravity(Gravity.CENTER);
        TextView submit = text("确定", submitTextSize, Color.BLACK);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (topHeight * density)));
        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        List<String> names = new ArrayList<>();
        for (T item : items) {
            names.add(String.valueOf(item));
        }
        wheel.setItems(names, selectedIndex);
        if (wheel.getParent() != null) {
            ((ViewGroup) wheel.getParent()).removeView(wheel);
        }
        root.addView(wheel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                int index = wheel.getSelectedIndex();
                if (onItemPickListener != null && index < items.size()) {
                    onItemPickListener.onItemPicked(index, items.get(index));
                }
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView text(String text, int sp, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }
}
