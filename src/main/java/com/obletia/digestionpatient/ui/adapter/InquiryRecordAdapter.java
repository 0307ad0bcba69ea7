/*
 * Binds each booking record to the stock two-line list row, with getType on the first line and
 * getOrderCheckTime on the second, reusing a recycled row when one is given.
 */
package com.obletia.digestionpatient.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obletia.digestionpatient.bean.InquiryRecordBean;

import java.util.List;

/**
 * Gastroscopy bookings offered as history reports: the exam type over its check time.
 */
public class InquiryRecordAdapter extends BaseAdapter {
    private Context context;

    private List<InquiryRecordBean> records;

    public InquiryRecordAdapter(Context context, List<InquiryRecordBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when records are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // Both lines are set on every bind, so a recycled row never keeps the previous record's
        // text.
        InquiryRecordBean record = records.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(record.getType());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(record.getOrderCheckTime());
        return convertView;
    }
}
