// Stand-in for FlycoDialog (com.flyco.dialog:FlycoDialog_Lib), which no registry serves: only the members this app calls.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.ArrayList;

/** A title over a list of menu items; a tap on an item calls the OnOperItemClickL. */
public class NormalListDialog extends BaseDialog<NormalListDialog> {

    private final ArrayList<DialogMenuItem> items;
    private boolean titleShow = true;
    private float cornerRadius = 5;
    private int dividerColor = Color.LTGRAY;
    private float dividerHeight = 0.8f;
    private float itemTextSize = 15;
    private float titleTextSize = 18;
    private int itemTextColor = Color.parseColor("#303030");
    private int itemPressColor = Color.parseColor("#FFCCCCCC");
    private int[] itemExtraPadding = {0, 0, 0, 0};
    private LayoutAnimationController layoutAnimation;
    private OnOperItemClickL onOperItemClickL;

    public NormalListDialog(Context context, ArrayList<DialogMenuItem> items) {
        super(context, false);
        this.items = items;
        widthScale(0.8f);
    }

    public NormalListDialog(Context context, String[] items) {
        this(context, new ArrayList<DialogMenuItem>());
        for (String item : items) {
            this.items.add(new DialogMenuItem(item, 0));
        }
    }

    /** Corner radius in dp. */
    public NormalListDialog cornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public NormalListDialog isTitleShow(boolean titleShow) {
        this.titleShow = titleShow;
        return this;
    }

    /** Title text size in sp. */
    public NormalListDialog titleTextSize_SP(float titleTextSize) {
        this.titleTextSize = titleTextSize;
        return this;
    }

    public NormalListDialog dividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    /** Divider height in dp. */
    public NormalListDialog dividerHeight(float dividerHeight) {
        this.dividerHeight = dividerHeight;
        return this;
    }

    /** Item text size in sp. */
    public NormalListDialog itemTextSize(float itemTextSize) {
        this.itemTextSize = itemTextSize;
        return this;
    }

    public NormalListDialog itemTextColor(int itemTextColor) {
        this.itemTextColor = itemTextColor;
        return this;
    }

    public NormalListDialog itemPressColor(int itemPressColor) {
        this.itemPressColor = itemPressColor;
        return this;
    }

    /** Padding added around each item, in dp. */
    public NormalListDialog setItemExtraPadding(int left, int top, int right, int bottom) {
        itemExtraPadding = new int[]{left, top, right, bottom};
        return this;
    }

    /** The animation the items come in with; null for none. */
    public NormalListDialog layoutAnimation(LayoutAnimationController layoutAnimation) {
        this.layoutAnimation = layoutAnimation;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }

    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density);
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(cornerRadius));
        root.setBackground(background);
        if (titleShow) {
            TextView title = new TextView(mContext);
            // The title is fixed to this text in this stub, while FlycoDialog's NormalListDialog
            // takes its title from its title(String) setter.
            title.setText("提示");
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            title.setPadding(dp(18), dp(10), 0, dp(10));
            root.addView(title);
        }
        ListView list = new ListView(mContext);
        list.setDivider(new ColorDrawable(dividerColor));
        list.setDividerHeight(dp(dividerHeight));
        list.setLayoutAnimation(layoutAnimation);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                DialogMenuItem item = items.get(position);
                TextView view = new TextView(mContext);
                view.setText(item.mOperName);
                view.setTextColor(itemTextColor);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize);
                view.setGravity(Gravity.CENTER_VERTICAL);
                view.setCompoundDrawablesWithIntrinsicBounds(item.mResId, 0, 0, 0);
                view.setPadding(dp(itemExtraPadding[0] + 10), dp(itemExtraPadding[1] + 10),
                        dp(itemExtraPadding[2] + 10), dp(itemExtraPadding[3] + 10));
                StateListDrawable pressed = new StateListDrawable();
                pressed.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(itemPressColor));
                view.setBackground(pressed);
                return view;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        root.addView(list);
        return root;
    }

    @Override
    public void setUiBeforShow() {
    }
}
