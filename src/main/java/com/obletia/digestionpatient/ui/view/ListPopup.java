/*
 * Full-screen PopupWindow holding a row of equal-width white lists, each 300 dp tall, above a
 * translucent shade that fills the rest. Subclasses fill lists in their constructors, use names
 * for plain text rows and implement onCancel, which this class calls only after a tap on the
 * shade.
 */
package com.obletia.digestionpatient.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obletia.digestionpatient.utils.DensityUtil;

import java.util.List;

/**
 * Base of the filter pickers: side by side lists over a dimmed area; a tap on the dimmed area
 * closes the picker and cancels.
 */
abstract class ListPopup extends PopupWindow {
    protected final Activity activity;

    /**
     * Has exactly listCount entries, created in the constructor. Subclasses index it from 0, so
     * lists[1] is the right column of a two-column picker.
     */
    protected final ListView[] lists;

    ListPopup(Activity activity, int listCount) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.activity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(activity);
        lists = new ListView[listCount];
        // Width 0 with weight 1 shares the row equally among the lists.
        for (int i = 0; i < listCount; i++) {
            lists[i] = new ListView(activity);
            lists[i].setBackgroundColor(Color.WHITE);
            row.addView(lists[i], new LinearLayout.LayoutParams(0, DensityUtil.dp2px(activity, 300), 1));
        }
        root.addView(row);
        View shade = new View(activity);
        shade.setBackgroundColor(0x80000000);
        shade.setOnClickListener(v -> {
            // Dismisses before onCancel, so the subclass listeners run after the popup is gone.
            dismiss();
            onCancel();
        });
        root.addView(shade, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        // Being focusable with a background drawable set lets the back key or an outside touch
        // close the popup as well.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Builds simple one-line text rows whose positions match the given list.
     */
    protected ArrayAdapter<String> names(List<String> names) {
        return new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names);
    }

    protected abstract void onCancel();
}
