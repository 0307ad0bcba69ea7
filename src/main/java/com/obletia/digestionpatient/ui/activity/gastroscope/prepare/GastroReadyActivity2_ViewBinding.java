/*
 * Binds the views of the GastroReadyActivity2 screen to the activity's fields and routes taps on
 * seven of them to the activity's onViewClicked. Then it undoes all of this in unbind. The
 * constructor looks up each view by resource id under one root view, which by default is the
 * window's decor view. It stores each view on the target, and for the clickable views it also
 * keeps its own reference so that unbind can detach their listeners. The required call order is to
 * construct once and then unbind once, because a second unbind throws.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can release every view reference
 * and click listener the constructor set up with a single unbind call.
 */
public class GastroReadyActivity2_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null by unbind, and the null value is
   * what unbind uses to detect that it has already run.
   */
  private GastroReadyActivity2 target;

  /**
   * These seven views are kept apart from the activity's fields because unbind nulls the
   * activity's fields first and still needs these references afterwards to remove the click
   * listeners.
   */
  private View llEvaluationView;
  private View llMentalView;
  private View llDetailView;
  private View llReportView;
  private View imgInspectTVView;
  private View imgButtonMedicineView;
  private View stPrapareGuideView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The layout must already be in the window, or the required lookups fail at
   * construction.
   */
  @UiThread
  public GastroReadyActivity2_ViewBinding(GastroReadyActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GastroReadyActivity2_ViewBinding(final GastroReadyActivity2 target, View view) {
    this.target = target;

    target.tvPatientName = Utils.b(view, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.orderCheckTime = Utils.b(view, R.id.orderCheckTime, "field 'orderCheckTime'", TextView.class);
    target.tvMedicineTime1 = Utils.b(view, R.id.tv_medicine_time1, "field 'tvMedicineTime1'", TextView.class);
    target.tvMedicineTime2 = Utils.b(view, R.id.tv_medicine_time2, "field 'tvMedicineTime2'", TextView.class);
    target.tvMedicineTime3 = Utils.b(view, R.id.tv_medicine_time3, "field 'tvMedicineTime3'", TextView.class);
    target.tvMedicineTime4 = Utils.b(view, R.id.tv_medicine_time4, "field 'tvMedicineTime4'", TextView.class);
    target.tvCurrentDrinkTime = Utils.b(view, R.id.tv_current_drink_time, "field 'tvCurrentDrinkTime'", TextView.class);
    target.tvMedicineName = Utils.b(view, R.id.tv_medicine_name, "field 'tvMedicineName'", TextView.class);
    target.tvAlreadyDrk = Utils.b(view, R.id.tv_already_drk, "field 'tvAlreadyDrk'", TextView.class);
    target.tvFirstDoseStr = Utils.b(view, R.id.tv_first_dose_str, "field 'tvFirstDoseStr'", TextView.class);
    target.tvSecondDoseStr = Utils.b(view, R.id.tv_second_dose_str, "field 'tvSecondDoseStr'", TextView.class);
    target.tvThreeDoseStr = Utils.b(view, R.id.tv_three_dose_str, "field 'tvThreeDoseStr'", TextView.class);
    target.tvFourDoseStr = Utils.b(view, R.id.tv_four_dose_str, "field 'tvFourDoseStr'", TextView.class);
    target.tvFiveDoseStr = Utils.b(view, R.id.tv_five_dose_str, "field 'tvFiveDoseStr'", TextView.class);
    target.tvDrinkCountdown = Utils.b(view, R.id.tv_drink_countdown, "field 'tvDrinkCountdown'", TextView.class);
    target.tvLastTimeMedicine = Utils.b(view, R.id.tv_last_time_medicine, "field 'tvLastTimeMedicine'", TextView.class);
    target.llPrepareDoctor = Utils.b(view, R.id.ll_prepare_doctor, "field 'llPrepareDoctor'", LinearLayout.class);
    target.llDrinkInstruction = Utils.b(view, R.id.ll_drink_instruction, "field 'llDrinkInstruction'", LinearLayout.class);
    target.llDrinkTimeTable = Utils.b(view, R.id.ll_drink_time_table, "field 'llDrinkTimeTable'", LinearLayout.class);
    // findRequiredView hands back a plain View. Its description string names both the field and
    // onViewClicked, so a missing id reports everything that depends on it.
    View evaluationView = Utils.findRequiredView(view, R.id.ll_evaluation, "field 'llEvaluation' and method 'onViewClicked'");
    target.llEvaluation = evaluationView;
    llEvaluationView = evaluationView;
    // ButterKnife's debouncing listener drops a tap that arrives before the previous tap's reset
    // has run, so a fast double tap calls onViewClicked only once. The tapped View is passed on so
    // the activity can tell the seven sources apart by id.
    evaluationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View mentalView = Utils.findRequiredView(view, R.id.ll_mental, "field 'llMental' and method 'onViewClicked'");
    target.llMental = mentalView;
    llMentalView = mentalView;
    mentalView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View detailView = Utils.findRequiredView(view, R.id.ll_detail, "field 'llDetail' and method 'onViewClicked'");
    target.llDetail = detailView;
    llDetailView = detailView;
    detailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View reportView = Utils.findRequiredView(view, R.id.ll_report, "field 'llReport' and method 'onViewClicked'");
    target.llReport = reportView;
    llReportView = reportView;
    reportView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llGutGuide is stored as a plain View, so it is bound through findRequiredView alone, with no
    // click handler and no private copy.
    target.llGutGuide = Utils.findRequiredView(view, R.id.ll_gut_guide, "field 'llGutGuide'");
    target.imgEvaluation = Utils.b(view, R.id.img_evaluation, "field 'imgEvaluation'", ImageView.class);
    target.imgDetail = Utils.b(view, R.id.img_detail, "field 'imgDetail'", ImageView.class);
    // The raw View found here is the one that gets the listener and is saved in imgInspectTVView
    // for unbind. The typed activity field is taken from that same lookup under the same id.
    View inspectView = Utils.findRequiredView(view, R.id.img_inspect_tv, "field 'imgInspectTV' and method 'onViewClicked'");
    target.imgInspectTV = Utils.c(inspectView, R.id.img_inspect_tv, "field 'imgInspectTV'", ImageView.class);
    imgInspectTVView = inspectView;
    inspectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as imgInspectTV: one lookup feeds the listener, the saved copy for unbind, and
    // the ImageButton field on the activity.
    View medicineView = Utils.findRequiredView(view, R.id.image_button_medicine, "field 'imgButtonMedicine' and method 'onViewClicked'");
    target.imgButtonMedicine = Utils.c(medicineView, R.id.image_button_medicine, "field 'imgButtonMedicine'", ImageButton.class);
    imgButtonMedicineView = medicineView;
    medicineView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCupNewProgress = Utils.b(view, R.id.iv_cup_new_progress, "field 'ivCupNewProgress'", ImageView.class);
    target.ivDrinkWater = Utils.b(view, R.id.iv_drink_water, "field 'ivDrinkWater'", ImageView.class);
    // The status view for this screen sits under the id msv_common_list, which differs from the
    // field name msv.
    target.msv = Utils.b(view, R.id.msv_common_list, "field 'msv'", MultipleStatusView.class);
    target.svGastroReadyInfo = Utils.b(view, R.id.sv_gastro_ready_info, "field 'svGastroReadyInfo'", ScrollView.class);
    target.llStomachTaboo = Utils.b(view, R.id.ll_stomach_taboo, "field 'llStomachTaboo'", LinearLayout.class);
    target.llGutReadyHint = Utils.b(view, R.id.ll_gut_ready_hint, "field 'llGutReadyHint'", LinearLayout.class);
    target.imgIntestinalProcess = Utils.b(view, R.id.img_intestinal_process, "field 'imgIntestinalProcess'", ImageView.class);
    target.imgGutPreparation02 = Utils.b(view, R.id.img_gut_preparation_02, "field 'imgGutPreparation02'", ImageView.class);
    target.imgGutPreparation03 = Utils.b(view, R.id.img_gut_preparation_03, "field 'imgGutPreparation03'", ImageView.class);
    target.tvReminderHint = Utils.b(view, R.id.tv_reminder_hint, "field 'tvReminderHint'", TextView.class);
    // Navigation bar views are bound under the nav ids iv_nav_back and tv_nav_title, not under ids
    // that match their field names.
    target.iv_Back = Utils.b(view, R.id.iv_nav_back, "field 'iv_Back'", ImageView.class);
    target.tv_Title = Utils.b(view, R.id.tv_nav_title, "field 'tv_Title'", TextView.class);
    // The last clickable view. Its raw View goes into stPrapareGuideView so unbind can clear its
    // listener along with the other six.
    View guideView = Utils.findRequiredView(view, R.id.st_prapare_guide, "field 'stPrapareGuide' and method 'onViewClicked'");
    target.stPrapareGuide = Utils.c(guideView, R.id.st_prapare_guide, "field 'stPrapareGuide'", ImageView.class);
    stPrapareGuideView = guideView;
    guideView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a click handler, so it has no saved copy and no listener to remove in unbind.
    target.toolbar_Plus = Utils.b(view, R.id.actionbar_plus, "field 'toolbar_Plus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before any clearing happens, so a repeated unbind
    // fails the guard instead of clearing twice.
    GastroReadyActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the activity so it no longer holds views after
    // unbind. The private copies used below are separate fields and stay intact through this
    // block.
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
    target.tvFiveDoseStr = null;
    target.tvDrinkCountdown = null;
    target.tvLastTimeMedicine = null;
    target.llPrepareDoctor = null;
    target.llDrinkInstruction = null;
    target.llDrinkTimeTable = null;
    target.llEvaluation = null;
    target.llMental = null;
    target.llDetail = null;
    target.llReport = null;
    target.llGutGuide = null;
    target.imgEvaluation = null;
    target.imgDetail = null;
    target.imgInspectTV = null;
    target.imgButtonMedicine = null;
    target.ivCupNewProgress = null;
    target.ivDrinkWater = null;
    target.msv = null;
    target.svGastroReadyInfo = null;
    target.llStomachTaboo = null;
    target.llGutReadyHint = null;
    target.imgIntestinalProcess = null;
    target.imgGutPreparation02 = null;
    target.imgGutPreparation03 = null;
    target.tvReminderHint = null;
    target.iv_Back = null;
    target.tv_Title = null;
    target.stPrapareGuide = null;
    target.toolbar_Plus = null;

    // Each anonymous listener captures the final target, so leaving a listener on its view would
    // keep the activity reachable from that view. Each listener is removed first, and then the
    // saved reference is dropped.
    llEvaluationView.setOnClickListener(null);
    llEvaluationView = null;
    llMentalView.setOnClickListener(null);
    llMentalView = null;
    llDetailView.setOnClickListener(null);
    llDetailView = null;
    llReportView.setOnClickListener(null);
    llReportView = null;
    imgInspectTVView.setOnClickListener(null);
    imgInspectTVView = null;
    imgButtonMedicineView.setOnClickListener(null);
    imgButtonMedicineView = null;
    stPrapareGuideView.setOnClickListener(null);
    stPrapareGuideView = null;
  }
}
