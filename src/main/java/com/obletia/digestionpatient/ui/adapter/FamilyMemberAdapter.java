/*
 * Builds one row view per AvatarItem for a list widget and marks a single row as selected. getView
 * gives the row at selectedPosition a solid blue background and every other row a blue outline.
 * setSelectedPosition stores the new index and calls notifyDataSetChanged, so the widget asks for
 * the rows again and the highlight moves.
 */
package com.obletia.digestionpatient.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.RequestOptions;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.AvatarItem;

import java.util.List;

public class FamilyMemberAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    public List<AvatarItem> items;
    private RequestOptions requestOptions;
    /**
     * Starts at 0, so the first row is drawn as selected until setSelectedPosition is called; an
     * index outside the list highlights no row.
     */
    private int selectedPosition;


    public FamilyMemberAdapter(Context context, List<AvatarItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        requestOptions = new RequestOptions().placeholder(R.drawable.pic_home_head_001)
                .skipMemoryCache(true);
    }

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
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_family_member, null);
        LinearLayout llPatient = view.findViewById(R.id.ll_patient);
        ImageView iv_avatar = view.findViewById(R.id.iv_avatar);
        if (selectedPosition == position) {
            llPatient.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
        } else {
            llPatient.setBackgroundResource(R.drawable.rectangle_ova_blue_stroke);
        }
        return view;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
