/*
 * Connects GastroOverActivity's annotated fields to views in its layout and routes taps on the
 * report row to onViewClicked. Each required lookup throws when its id is absent or the view has
 * the wrong type, so construction fails at the first mismatch and leaves the later fields
 * unassigned. unbind may run only once: it clears its target first, so a second call throws, then
 * sets each field to null and removes the click listener.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class GastroOverActivity_ViewBinding implements Unbinder {
    private GastroOverActivity target;
    /**
     * Kept only so unbind can detach the click listener set in the constructor.
     */
    private View viewOverReport;

    @UiThread
    public GastroOverActivity_ViewBinding(GastroOverActivity target) {
        // Searches from the window's decor view, so binding works only after the activity's layout
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GastroOverActivity_ViewBinding(final GastroOverActivity target, View source) {
        this.target = target;

        View view;
        target.tvOverPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvOverPatientName'", TextView.class);
        target.tvCheckItem = Utils.findRequiredViewAsType(source, R.id.tv_check_item, "field 'tvCheckItem'", TextView.class);
        target.overorderCheckTime = Utils.findRequiredViewAsType(source, R.id.over_orderCheckTime, "field 'overorderCheckTime'", TextView.class);
        target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name, "field 'tvMedicineName'", TextView.class);
        target.llOverResult = Utils.findRequiredViewAsType(source, R.id.ll_over_result, "field 'llOverResult'", LinearLayout.class);
        // Fetched as a plain View because the same view serves as both the llOverReport field and
        // the click source.
        view = Utils.findRequiredView(source, R.id.ll_over_report_see, "field 'llOverReport' and method 'onViewClicked'");
        target.llOverReport = Utils.castView(view, R.id.ll_over_report_see, "field 'llOverReport'", LinearLayout.class);
        viewOverReport = view;
        // The debouncing listener ignores a tap that arrives while an earlier one is still
        // pending, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickText) {
                target.onViewClicked(p_clickText);
            }
        });
        target.tvFirstDoseStr = Utils.findRequiredViewAsType(source, R.id.tv_first_dose_str, "field 'tvFirstDoseStr'", TextView.class);
        target.tvSecondDoseStr = Utils.findRequiredViewAsType(source, R.id.tv_second_dose_str, "field 'tvSecondDoseStr'", TextView.class);
        target.tvThreeDoseStr = Utils.findRequiredViewAsType(source, R.id.tv_three_dose_str, "field 'tvThreeDoseStr'", TextView.class);
        target.tvFourDoseStr = Utils.findRequiredViewAsType(source, R.id.tv_four_dose_str, "field 'tvFourDoseStr'", TextView.class);
        target.tvFiveDoseStr = Utils.findRequiredViewAsType(source, R.id.tv_five_dose_str, "field 'tvFiveDoseStr'", TextView.class);
        target.tvMedicineMethod = Utils.findRequiredViewAsType(source, R.id.tv_patient_info_take_medicine_method, "field 'tvMedicineMethod'", TextView.class);
        // Bound without a type cast because the field is declared as a plain View.
        target.ivMedicineMethod = Utils.findRequiredView(source, R.id.iv_medicine_name, "field 'ivMedicineMethod'");
        target.tvLastTimeMedicine = Utils.findRequiredViewAsType(source, R.id.tv_last_time_medicine, "field 'tvLastTimeMedicine'", TextView.class);
        target.rvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'rvCommonList'", RecyclerView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_medicine_condition, "field 'rv'", RecyclerView.class);
    }
	
    @Override
    @CallSuper
    public void unbind() {
        final GastroOverActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
		
        target.tvOverPatientName = null;
        target.tvCheckItem = null;
        target.overorderCheckTime = null;
        target.tvMedicineName = null;
        target.llOverResult = null;
        target.llOverReport = null;
        target.tvFirstDoseStr = null;
        target.tvSecondDoseStr = null;
        target.tvThreeDoseStr = null;
        target.tvFourDoseStr = null;
        target.tvFiveDoseStr = null;
        target.tvMedicineMethod = null;
        target.ivMedicineMethod = null;
        target.tvLastTimeMedicine = null;
        target.rvCommonList = null;
        target.rv = null;
		
        // Needed because the anonymous listener captures target, so leaving it attached would keep
        // the activity reachable from the view.
        viewOverReport.setOnClickListener(null);
        viewOverReport = null;
    }
}
