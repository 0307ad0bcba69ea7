/*
 * Wraps each group row from GastroscopyTypeAdapter in a horizontal LinearLayout: child 0 is the
 * inherited checked row, which takes the spare width, and child 1 is the detail text. Child rows
 * are drawn by the parent unchanged.
 */
package com.obletia.digestionpatient.ui.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obletia.digestionpatient.bean.GastroscopyTypeBean;

import java.util.List;

/**
 * GastroscopyTypeAdapter for the quick order screen: each type row also has a "详情" link that
 * opens the type through the item click listener, while a tap on the rest of the row still
 * checks or unchecks it.
 */
public class OrderTypeAdapter extends GastroscopyTypeAdapter {

    private OnItemClickListener listener;

    public OrderTypeAdapter(Activity activity, List<GastroscopyTypeBean> types) {
        super(activity, types);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is taken to be one built here, with the checked row at index 0 and the
        // detail text at index 1.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(activity);
            row.addView(super.getGroupView(groupPosition, isExpanded, null, row),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView detail = new TextView(activity);
            detail.setText("详情");
            detail.setGravity(Gravity.CENTER_VERTICAL);
            detail.setPadding(24, 0, 24, 0);
            row.addView(detail, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // Passing the existing child 0 makes bindRow rebind it in place instead of inflating a
            // new row.
            super.getGroupView(groupPosition, isExpanded, row.getChildAt(0), row);
        }
        // The listener is attached again on every bind so a recycled row reports its current
        // groupPosition, not the one it was built for.
        row.getChildAt(1).setOnClickListener(v -> listener.onItemClick(v, groupPosition));
        return row;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
