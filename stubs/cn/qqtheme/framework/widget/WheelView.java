// Stand-in for AndroidPicker WheelPicker (cn.qqtheme.framework:WheelPicker), which no registry serves: only the members this app calls.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of three rows: the selected item between two divider lines, with its neighbours above
 * and below. Tapping a neighbour turns the wheel to it; with cycling on, the ends join.
 */
public class WheelView extends LinearLayout {

    /** How the lines around the selected row look; null in setDividerConfig means the default. */
    public static class DividerConfig {
        int color = Color.parseColor("#83CDE6");
        boolean visible = true;
    }

    private final TextView above;
    private final TextView center;
    private final TextView below;
    private final View topLine;
    private final View bottomLine;
    private List<String> items = new ArrayList<>();
    private int selectedIndex;
    private boolean cycleDisable;
    private int selectedColor = Color.BLACK;
    private int normalColor = Color.GRAY;
    private DividerConfig dividerConfig = new DividerConfig();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        above = row();
        topLine = line();
        center = row();
        bottomLine = line();
        below = row();
        // Only taps on the rows above and below move this wheel; the library's WheelView also
        // scrolls by dragging and flinging.
        above.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                turn(-1);
            }
        });
        below.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                turn(1);
            }
        });
        setTextPadding((int) (12 * context.getResources().getDisplayMetrics().density));
    }

    private TextView row() {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    private View line() {
        View view = new View(getContext());
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    public void setItems(List<String> items, int index) {
        this.items = items;
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(items.size() - 1, index));
        refresh();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
        refresh();
    }

    public void setTextSize(int sp) {
        for (TextView view : new TextView[]{above, center, below}) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    public void setTextPadding(int px) {
        for (TextView view : new TextView[]{above, center, below}) {
            view.setPadding(0, px, 0, px);
        }
    }

    public void setTextColor(int selectedColor, int normalColor) {
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        refresh();
    }

    public void setDividerConfig(DividerConfig config) {
        dividerConfig = config == null ? new DividerConfig() : config;
        refresh();
    }

    public void setDividerColor(int color) {
        dividerConfig.color = color;
        refresh();
    }

    private void turn(int step) {
        int index = neighbour(step);
        if (index >= 0) {
            selectedIndex = index;
            refresh();
        }
    }

    /** The index step rows away from the selection, or -1 past an end when not cycling. */
    private int neighbour(int step) {
        int size = items.size();
        int index = selectedIndex + step;
        if (size == 0 || ((index < 0 || index >= size) && (cycleDisable || size < 2))) {
            return -1;
        }
        return (index + size) % size;
    }

    private void refresh() {
        int up = neighbour(-1);
        int down = neighbour(1);
        above.setText(up >= 0 ? items.get(up) : "");
        center.setText(items.isEmpty() ? "" : items.get(selectedIndex));
        below.setText(down >= 0 ? items.get(down) : "");
        above.setTextColor(normalColor);
        below.setTextColor(normalColor);
        center.setTextColor(selectedColor);
        for (View line : new View[]{topLine, bottomLine}) {
            line.setBackgroundColor(dividerConfig.color);
            line.setVisibility(dividerConfig.visible ? VISIBLE : INVISIBLE);
        }
    }
}
