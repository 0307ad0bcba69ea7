/*
 * Shows the names of JsonBean items as rows, one of which is highlighted in white as the current
 * selection while the rest use the unselected colour. getView reuses recycled rows and keeps the
 * name view in a holder attached as the tag. The selection is just an index held here; callers
 * update it and refresh the list to repaint.
 */
package com.obletia.digestionpatient.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.JsonBean;

import java.util.List;

public class JsonListAdapter extends BaseAdapter {
    private Context context;

    private List<JsonBean> items;

    // 选中的是第几个position
    private int selectedPosition = 0;

    public JsonListAdapter(Context context, List<JsonBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list, so an unset list simply shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JsonItemHolder holder;

        // Only a missing recycled view causes inflation; a reused view brings back its holder from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.popup_left_listview_item, null);
            holder = new JsonItemHolder();
            holder.nameView = convertView.findViewById(R.id.left_item_name);
            convertView.setTag(holder);
        } else {
            holder = (JsonItemHolder) convertView.getTag();
        }

        // Setting a background in both branches clears the highlight a reused row may carry from
        // an earlier position.
        if (position == selectedPosition) {
            convertView.setBackgroundResource(R.color.white);
        } else {
            convertView.setBackgroundResource(R.color.color_search_doctor_region_unselected);
        }

        holder.nameView.setText(items.get(position).getName());
        return convertView;
    }

    /**
     * The new index takes effect only after the caller calls notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private class JsonItemHolder {
        TextView nameView;
    }
}
