/*
 * Fills a list of disease names from DiseaseBean items and marks one row as selected by giving it
 * a white background, while the others get the unselected colour. Rows are recycled through a
 * holder stored in each view's tag. Changing the selection only stores the index; the caller has
 * to refresh the list for it to show.
 */
package com.obletia.digestionpatient.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.DiseaseBean;

import java.util.List;

public class DiseaseAdapter extends BaseAdapter {
    private Context context;
    private List<DiseaseBean> items;

    // 选中的是第几个疾病
    private int selectedPosition = 0;

    public DiseaseAdapter(Context context, List<DiseaseBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Treats a null list as empty, so getView is never reached for it.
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
        DiseaseItemHolder holder;

        // Inflating happens only for a fresh row; a recycled one returns the holder saved with
        // setTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.popup_left_listview_item, null);
            holder = new DiseaseItemHolder();
            holder.nameView = convertView.findViewById(R.id.left_item_name);
            convertView.setTag(holder);
        } else {
            holder = (DiseaseItemHolder) convertView.getTag();
        }

        // The background is reset on every call, otherwise a reused row would keep the colour of
        // its former position.
        if (position == selectedPosition) {
            convertView.setBackgroundResource(R.color.white);
        } else {
            convertView.setBackgroundResource(R.color.color_search_doctor_region_unselected);
        }

        holder.nameView.setText(items.get(position).getName());
        return convertView;
    }

    /**
     * Only stores the index; the list must be notified of the change before the highlight moves.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private class DiseaseItemHolder {
        TextView nameView;
    }
}
