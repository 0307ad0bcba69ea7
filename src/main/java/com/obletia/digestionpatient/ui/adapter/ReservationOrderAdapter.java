/*
 * Shows a RecyclerView list of hospitals, each row with a photo, the name and level, the street, a
 * booking badge and a collect toggle. Collected rows are tracked by adapter position in
 * collectedPositions. setData seeds that list from each bean's collect flag, bindItem reads it to
 * pick the collected or plain look, and toggleCollect adds or removes the position, redraws the
 * row and calls the OnCollectListener. The collect toggle and opening the detail screen only react
 * while editable is true.
 */
package com.obletia.digestionpatient.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.HospitalBean;
import com.obletia.digestionpatient.ui.activity.reservation.StomachReservationDetailActivity;
import com.obletia.digestionpatient.ui.view.RoundImageView;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class ReservationOrderAdapter extends RecyclerView.Adapter<ReservationOrderAdapter.ViewHolder> {

    private Context context;

    private List<HospitalBean> hospitals;
    int index = 0;
    private static final int DEFAULT_VALUE = 0;
    /**
     * Gates both row click handlers; while it is false, taps on the row and on the collect area do
     * nothing.
     */
    public boolean editable;
    /**
     * Entries are indexes into hospitals, so they describe the same rows only while the list keeps
     * its order.
     */
    private List<Integer> collectedPositions = new ArrayList<>();
    private OnCollectListener listener;


    public ReservationOrderAdapter(Context context, List<HospitalBean> hospitals) {
        this.context = context;
        this.hospitals = hospitals;
    }

    /**
     * With isCollect true, each bean whose getCollect() is "1" is marked: collect flags "1", "0",
     * "1" give positions [0, 2], and getCollect() must not be null. With isCollect false every
     * mark is cleared. No change notification is sent from here.
     */
    public void setData(List<HospitalBean> hospitals,boolean isCollect) {
        this.hospitals = hospitals;
        if (isCollect) {
            collectedPositions.clear();
            for (int i = 0; i < this.hospitals.size(); i++) {
                if (this.hospitals.get(i).getCollect().equals("1")){
                    collectedPositions.add(i);
                }
            }
        } else {
            collectedPositions.clear();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hospital_order, parent, false);

        ViewHolder myholder = new ViewHolder(itemView);

        return myholder;
    }

    @Override
    public int getItemCount() {
        return hospitals.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        // The tag holds the boxed position, which the collected checks here and in toggleCollect
        // compare against collectedPositions.
        holder.iv_collect.setTag(new Integer(position));
        final HospitalBean hospital = hospitals.get(position);
        holder.tvExamItem.setVisibility(View.VISIBLE);
        final String state = hospital.getAppoint();
        // Starts from the raw appoint value; the branch further down replaces the text and colours
        // when the value is "1" or empty.
        holder.tvExamItem.setText(state);
        if (collectedPositions.contains(holder.iv_collect.getTag())) {
            holder.tv_collect.setText("已收藏");
            holder.tv_collect.setTextColor(context.getResources().getColor(R.color.colorMain));
            holder.iv_collect.setBackgroundResource(R.drawable.reserve_btn_collect01_pressed);
        } else {
            holder.tv_collect.setText("收藏");
            holder.tv_collect.setTextColor(context.getResources().getColor(R.color.color_92));
            holder.iv_collect.setBackgroundResource(R.drawable.reserve_btn_collect01_normal);
        }
        holder.lv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editable){ //判断是否处于编辑状态
                    toggleCollect(holder,position,hospital);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editable){  //判断是否处于编辑状态
                    // The detail screen gets the whole bean under "officeBean", which
                    // putSerializable requires to be Serializable, plus the patientAppId read
                    // through SpUtils under the same key.
                    String patientAppId = SpUtils.getString(context, "patientAppId");
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("officeBean",hospital);
                    bundle.putString("patientAppId",patientAppId);
                    IntentUtils.startActivity(context, StomachReservationDetailActivity.class,bundle);
                }
            }
        });

        SpannableString spanHospital=new SpannableString(hospital.getName());
        SpannableString spanLevel;
        // A null level becomes a fixed placeholder text; either way the level text starts with a
        // full-width space that separates it from the name.
        if (hospital.getLevel() != null) {
            spanLevel=new SpannableString("　"+hospital.getLevel());
        } else {
            spanLevel=new SpannableString("　暂无级别");
        }

        // The sizes are in dp because the second argument is true: the name at 17, the level at 15
        // and tinted with color_EF860D. The builder then joins both into the one TextView.
        spanHospital.setSpan(new AbsoluteSizeSpan(17, true), 0, spanHospital.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanLevel.setSpan(new AbsoluteSizeSpan(15, true), 0, spanLevel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanLevel.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_EF860D)), 0, spanLevel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder build = new SpannableStringBuilder();
        build.append(spanHospital);
        build.append(spanLevel);
        holder.doctorName.setText(build);

        // This cast needs the layout to give tv_exam_item a shape drawable background. It is
        // mutated first, so setting its colour changes only this view.
        GradientDrawable drawable1 = (GradientDrawable) holder.tvExamItem.getBackground().mutate();
        holder.tvExamItem.setVisibility(View.VISIBLE);

        // Only "1" (bookable, green) and an empty or null state (not bookable, red) restyle the
        // badge; any other value keeps its raw text and whatever colour the drawable already has.
        if (!TextUtils.isEmpty(state)){
            if (state.equals("1")){
                drawable1.setColor(context.getResources().getColor(R.color.color_EEFEF3));
                holder.tvExamItem.setTextColor(context.getResources().getColor(R.color.color_39AE66));
                holder.tvExamItem.setText("可预约");
            }
        }else {
            drawable1.setColor(context.getResources().getColor(R.color.colorRed1));
            holder.tvExamItem.setTextColor(context.getResources().getColor(R.color.color_DF0D04));
            holder.tvExamItem.setText("不可预约");
        }

        // The stored photo path is appended to a fixed base URL before loading into the round
        // image.
        ImageLoader.loadImage(context,"http://media.example/" + hospital.getPhoto(), holder.imageView);
        holder.tv_doctor_depart.setText(hospital.getStreet());
    }

    /**
     * The first branch flips this row's membership. The second reads the new state to redraw the
     * row and to notify the listener, which gets false as its third argument in both cases.
     */
    public void toggleCollect(ViewHolder holder, int position, HospitalBean hospital){
        if (!collectedPositions.contains(holder.iv_collect.getTag())) {
            collectedPositions.add(new Integer(position));
        } else if (collectedPositions.contains(holder.iv_collect.getTag())) {
            // Boxing the position selects remove(Object), so the matching value is removed rather
            // than the element at that index.
            collectedPositions.remove(new Integer(position));
        }
        if (collectedPositions.contains(holder.iv_collect.getTag())) {
            if (listener != null) {
                listener.onCollectChanged(position, hospitals.get(position),false);
            }
            holder.tv_collect.setText("已收藏");
            holder.tv_collect.setTextColor(context.getResources().getColor(R.color.colorMain));
            holder.iv_collect.setBackgroundResource(R.drawable.reserve_btn_collect01_pressed);
        } else {
            if (listener != null) {
                listener.onCollectChanged(position, hospitals.get(position),false);
            }
            holder.tv_collect.setText("收藏");
            holder.tv_collect.setTextColor(context.getResources().getColor(R.color.color_92));
            holder.iv_collect.setBackgroundResource(R.drawable.reserve_btn_collect01_normal);
        }
    }

    /**
     * The fields are filled by ReservationOrderAdapter$ViewHolder_ViewBinding, which
     * ButterKnife.bind locates by class name in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_doctor)
        RoundImageView imageView;
        @BindView(R.id.tv_item_doctor_name)
        TextView doctorName;
        @BindView(R.id.tv_exam_item)
        TextView tvExamItem;
        @BindView(R.id.tv_item_doctor_num)
        TextView distance;
        @BindView(R.id.tv_collect)
        TextView tv_collect;
        @BindView(R.id.iv_collect)
        ImageView iv_collect;
        @BindView(R.id.lv_collect)
        View lv_collect;
        @BindView(R.id.tv_item_doctor_department)
        TextView tv_doctor_depart;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnCollectListener(OnCollectListener listener) {
        this.listener = listener;
    }

    /**
     * Only the three-argument method is called by this adapter, but implementations still have to
     * provide both.
     */
    public interface OnCollectListener {
        void onCollectChanged(int positon, HospitalBean hospitalBean,boolean editable);

        void onCollectChanged(int positon, HospitalBean hospitalBean);
    }
}
