/*
 * Supplies department name rows to an AdapterView, painting the selected row white and the rest in
 * the unselected colour. getView reuses recycled rows through a holder kept in the view's tag and
 * reads each name from the HospitalChilds list. The selected index lives only here, so callers set
 * it and then refresh the list themselves.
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

public class DepartmentAdapter extends BaseAdapter {
    private Context context;

    private List<HospitalChilds> items;

    // 选中的是第几个部门
    private int selectedPosition = 0;

    public DepartmentAdapter(Context context, List<HospitalChilds> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is ever requested from it.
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
        DepartmentItemHolder holder;

        // A row is inflated only when no recycled view is offered; otherwise its holder comes back
        // from the tag set below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.department_left_listview_item, null);
            holder = new DepartmentItemHolder();
            holder.nameView = convertView.findViewById(R.id.left_item_name);
            convertView.setTag(holder);
        } else {
            holder = (DepartmentItemHolder) convertView.getTag();
        }

        // Both branches set a background, so a recycled row never keeps the highlight of the
        // position it showed before.
        if (position == selectedPosition) {
            convertView.setBackgroundResource(R.color.white);
        } else {
            convertView.setBackgroundResource(R.color.color_search_doctor_region_unselected);
        }

        holder.nameView.setText(items.get(position).getName());
        return convertView;
    }

    /**
     * Does not refresh the list; call notifyDataSetChanged afterwards so the backgrounds are
     * repainted.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private class DepartmentItemHolder {
        TextView nameView;
    }
}
