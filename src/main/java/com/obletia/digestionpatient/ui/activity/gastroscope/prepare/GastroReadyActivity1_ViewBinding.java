/*
 * Connects GastroReadyActivity1's fields to views in its layout and routes taps from five views to
 * the activity's single onViewClicked. Plain display views are looked up and cast directly. Each
 * clickable view is fetched as a View, kept in a field of this class and given a debounced
 * listener. A missing id or a wrong view type throws during construction. unbind may run only
 * once: it clears the target, sets each field to null, then detaches every listener so no view
 * keeps the activity reachable.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class GastroReadyActivity1_ViewBinding implements Unbinder {
    /**
     * Null after unbind; checking it is how a repeated unbind is detected.
     */
    private GastroReadyActivity1 target;
    /**
     * Each of these holds one clickable view so that unbind can remove its listener.
     */
    private View viewPrepareGuide;
    private View viewEvaluation;
    private View viewMental;
    private View viewDetail;
    private View viewMedicineButton;

    @UiThread
    public GastroReadyActivity1_ViewBinding(GastroReadyActivity1 target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GastroReadyActivity1_ViewBinding(final GastroReadyActivity1 target, View source) {
        this.target = target;

        View view;
        // Lookups run in order, and the first missing id stops construction, leaving the later
        // fields unassigned.
        target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
        target.orderCheckTime = Utils.findRequiredViewAsType(source, R.id.orderCheckTime, "field 'orderCheckTime'", TextView.class);
        target.tvMedicineTime1 = Utils.findRequiredViewAsType(source, R.id.tv_medicine_time1, "field 'tvMedicineTime1'", TextView.class);
        target.tvMedicineTime2 = Utils.findRequiredViewAsType(source, R.id.tv_medicine_time2, "field 'tvMedicineTime2'", TextView.class);
        target.tvMedicineTime3 = Utils.findRequiredViewAsType(source, R.id.tv_medicine_time3, "field 'tvMedicineTime3'", TextView.class);
        target.tvMedicineTime4 = Utils.findRequiredViewAsType(source, R.id.tv_medicine_time4, "field 'tvMedicineTime4'", TextView.class);
        target.tvCurrentDrinkTime = Utils.findRequiredViewAsType(source, R.id.tv_current_drink_time, "field 'tvCurrentDrinkTime'", TextView.class);
        target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name, "field 'tvMedicineName'", TextView.class);
        target.tvAlreadyDrk = Utils.findRequiredViewAsType(source, R.id.tv_already_drk, "field 'tvAlreadyDrk'", TextView.class);
        target.tvFirstDoseStr = Utils.findRequiredViewAsType(source, R.id.tv_first_dose_str, "field 'tvFirstDoseStr'", TextView.class);
        target.tvSecondDoseStr = Utils.findRequiredViewAsType(source, R.id.tv_second_dose_str, "field 'tvSecondDoseStr'", TextView.class);
        target.tvThreeDoseStr = Utils.findRequiredViewAsType(source, R.id.tv_three_dose_str, "field 'tvThreeDoseStr'", TextView.class);
        target.tvFourDoseStr = Utils.findRequiredViewAsType(source, R.id.tv_four_dose_str, "field 'tvFourDoseStr'", TextView.class);
        target.tvDrinkCountdown = Utils.findRequiredViewAsType(source, R.id.tv_drink_countdown, "field 'tvDrinkCountdown'", TextView.class);
        target.tvLastTimeMedicine = Utils.findRequiredViewAsType(source, R.id.tv_last_time_medicine, "field 'tvLastTimeMedicine'", TextView.class);
        target.llPrepareDoctor = Utils.findRequiredViewAsType(source, R.id.ll_prepare_doctor, "field 'llPrepareDoctor'", LinearLayout.class);
        target.llDrinkInstruction = Utils.findRequiredViewAsType(source, R.id.ll_drink_instruction, "field 'llDrinkInstruction'", LinearLayout.class);
        // The evaluation row is both a field and a click source, and one lookup serves both.
        view = Utils.findRequiredView(source, R.id.ll_evaluation, "field 'llEvaluation' and method 'onViewClicked'");
        target.llEvaluation = Utils.castView(view, R.id.ll_evaluation, "field 'llEvaluation'", LinearLayout.class);
        viewEvaluation = view;
        // Debounced, so rapid repeat taps on the row produce a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickText) {
                target.onViewClicked(p_clickText);
            }
        });
        // The mental row is wired the same way as the evaluation row.
        view = Utils.findRequiredView(source, R.id.ll_mental, "field 'llMental' and method 'onViewClicked'");
        target.llMental = Utils.castView(view, R.id.ll_mental, "field 'llMental'", LinearLayout.class);
        viewMental = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickText) {
                target.onViewClicked(p_clickText);
            }
        });
        // The detail row is wired the same way.
        view = Utils.findRequiredView(source, R.id.ll_detail, "field 'llDetail' and method 'onViewClicked'");
        target.llDetail = Utils.castView(view, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
        viewDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickText) {
                target.onViewClicked(p_clickText);
            }
        });
        target.imgEvaluation = Utils.findRequiredViewAsType(source, R.id.img_evaluation, "field 'imgEvaluation'", ImageView.class);
        target.imgDetail = Utils.findRequiredViewAsType(source, R.id.img_detail, "field 'imgDetail'", ImageView.class);
        target.imgInspectTV = Utils.findRequiredViewAsType(source, R.id.img_inspect_tv, "field 'imgInspectTV'", ImageView.class);
        // Cast to ImageButton, so a different view type under this id throws here.
        view = Utils.findRequiredView(source, R.id.image_button_medicine, "field 'imgButtonMedicine' and method 'onViewClicked'");
        target.imgButtonMedicine = Utils.castView(view, R.id.image_button_medicine, "field 'imgButtonMedicine'", ImageButton.class);
        viewMedicineButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickText) {
                target.onViewClicked(p_clickText);
            }
        });
        target.ivCupNewProgress = Utils.findRequiredViewAsType(source, R.id.iv_cup_new_progress, "field 'ivCupNewProgress'", ImageView.class);
        // Bound only for its click, with no activity field, so viewPrepareGuide is the only handle
        // unbind has on this view.
        view = Utils.findRequiredView(source, R.id.st_prapare_guide, "method 'onViewClicked'");
        viewPrepareGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickText) {
                target.onViewClicked(p_clickText);
            }
        });
    }
	
    @Override
    @CallSuper
    public void unbind() {
        final GastroReadyActivity1 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
		
        // Fields are set to null before the listeners are removed; both steps run only on the
        // first call, since a second call throws above.
        target.tvPatientName = null;
        target.orderCheckTime = null;
        target.tvMedicineTime1 = null;
        target.tvMedicineTime2 = null;
        target.tvMedicineTime3 = null;
        target.tvMedicineTime4 = null;
        target.tvCurrentDrinkTime = null;
        target.tvMedicineName = null;
        target.tvAlreadyDrk = null;
        target.tvFirstDoseStr = null;
        target.tvSecondDoseStr = null;
        target.tvThreeDoseStr = null;
        target.tvFourDoseStr = null;
        target.tvDrinkCountdown = null;
        target.tvLastTimeMedicine = null;
        target.llPrepareDoctor = null;
        target.llDrinkInstruction = null;
        target.llEvaluation = null;
        target.llMental = null;
        target.llDetail = null;
        target.imgEvaluation = null;
        target.imgDetail = null;
        target.imgInspectTV = null;
        target.imgButtonMedicine = null;
        target.ivCupNewProgress = null;
		
        // Each anonymous listener captures target, so every one is detached to stop its view from
        // keeping the activity reachable.
        viewEvaluation.setOnClickListener(null);
        viewEvaluation = null;
        viewMental.setOnClickListener(null);
        viewMental = null;
        viewDetail.setOnClickListener(null);
        viewDetail = null;
        viewMedicineButton.setOnClickListener(null);
        viewMedicineButton = null;
        viewPrepareGuide.setOnClickListener(null);
        viewPrepareGuide = null;
    }
}
