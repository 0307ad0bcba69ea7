/*
 * Backs a list of sub-department names with stock single-line rows and colours one of them as
 * chosen; the owning screen moves the choice with setSelectedPosition, which rebinds every visible
 * row.
 */
package com.obletia.digestionpatient.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.HospitalChilds;

import java.util.List;

/**
 * Sub-department list beside DepartmentAdapter; the selected row is drawn in the main colour.
 * -1 selects no row.
 */
public class ChildItemAdapter extends BaseAdapter {
    private Context context;

    private List<HospitalChilds.Childs> items;

    private int selectedPosition = -1;

    public ChildItemAdapter(Context context, List<HospitalChilds.Childs> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this reads the list directly and needs a non-null list and a valid
        // position.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView nameView = convertView.findViewById(android.R.id.text1);
        nameView.setText(items.get(position).getName());
        // Colour is set on every bind, not only on inflate, because recycled views keep the old
        // colour; with selection 2, row 2 gets colorMain and a recycled view reused for row 5 goes
        // back to colorBlackText.
        nameView.setTextColor(context.getResources().getColor(position == selectedPosition ? R.color.colorMain : R.color.colorBlackText));
        return convertView;
    }

    /**
     * Redraws the list with the new selection.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
