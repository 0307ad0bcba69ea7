/*
 * Fills the bubble shown over a tapped chart entry. refreshContent reads the entry's x and y: bar
 * entries are read as slots in the 16-slot layout, four cups per pack or box, and line entries as
 * an index into the bean list, whose create time is shown. The background is picked by chart type
 * and value, and getOffset places the bubble above the touched point.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare.schedule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.GasPrepareDetailImgBean;
import com.obletia.digestionpatient.utils.DateUtil;

import java.util.List;

/**
 * MPAndroidChart的MarkerView自定义点击气泡
 */
@SuppressLint("ViewConstructor")
public class DrinkDetailMarkerView extends MarkerView {
    private final TextView tvCupTime;
    private final TextView tvMedicieTime;
    private final View viewContent;
    private final TextView tvValue;
    /**
     * Must be in the same order as the score line's points, since a point's x is used directly as
     * an index into it.
     */
    private final List<GasPrepareDetailImgBean> beanList;
    private final String type;
    private final String name;

    public DrinkDetailMarkerView(Context context, int layoutResource,List<GasPrepareDetailImgBean> beans,String type,String name) {
        super(context, layoutResource);
        this.type = type;
        this.name = name;
        beanList = beans;
        // find your layout components
        viewContent = findViewById(R.id.ll_parent);
        tvMedicieTime = findViewById(R.id.tv_medicine_time);
        tvCupTime = findViewById(R.id.tv_cup_time);
        tvValue = findViewById(R.id.tv_value);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String medicine_time = "";//第几包
        String cup_time = "";//第几杯
        String value = "";//参数值
        try {
            // allTime is the 1-based slot and time its group of four: x = 9 gives allTime 10, time
            // ceil(10 / 4) = 3, and cup 10 % 4 = 2, so the text reads pack 3, cup 2. A multiple of
            // 4 maps to cup 4, not 0.
            int allTime = (int)e.getX() + 1;
            int time = (int) Math.ceil(allTime * 1.0 / 4 * 1.0);
            // For a stacked bar getY is the total of its parts; only one part is nonzero, so this
            // is the original value.
            int mValue = (int) e.getY();
            if (e instanceof BarEntry) {
                if (type.equals("喝药")){
                    viewContent.setBackgroundResource(R.drawable.shape_drink_detail_drink_square);
                }else {
                    // Same 1000 threshold as classifyScore, so the background matches the bar's
                    // colour group.
                    if (mValue >= 1000){
                        viewContent.setBackgroundResource(R.drawable.shape_drink_detail_walk_high_square);
                    }else {
                        viewContent.setBackgroundResource(R.drawable.shape_drink_detail_walk_low_square);
                    }
                }
                // A name containing "聚乙二醇电" is counted in "包", any other in "盒".
                if (name.contains("聚乙二醇电")){
                    medicine_time = "第" + time + "包药的";
                }else {
                    medicine_time = "第" + time + "盒药的";
                }
                //走路
                if ("走路".equals(type)){
                    cup_time = "第" + (allTime % 4 == 0 ? 4 : allTime % 4) + "杯药期间" +" 走路";
                    value = "走了" + mValue + "步";
                }else {
                    cup_time = "第" + (allTime % 4 == 0 ? 4 : allTime % 4) + "杯药期间" +" 喝药";
                    value = mValue + "毫升";
                }
            }else {
                viewContent.setBackgroundResource(R.drawable.shape_drink_detail_shit_square);
                // For line points the bean index is x (allTime - 1), the record the point was built from.
                cup_time = "" + DateUtil.formatTime(beanList.get(allTime - 1).getCreateTime());
                value = mValue + "分";
            }
            tvMedicieTime.setText(medicine_time);
            tvCupTime.setText(cup_time);
            tvValue.setText(value);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // Runs even after a failure; the library's MarkerView measures and lays out the view here.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset(){
        // Shifts the bubble left by half its width and up by its full height, so it sits centred
        // above the point: a 200 by 80 view is offset by (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
