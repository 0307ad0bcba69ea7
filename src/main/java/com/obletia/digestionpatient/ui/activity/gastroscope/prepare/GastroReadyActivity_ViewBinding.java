/*
 * Looks up each view that GastroReadyActivity uses in the window it was given and stores it in the
 * activity's matching field. It also wires ten clickable views to the activity's single
 * onViewClicked handler, and unbind later undoes both steps. The constructor must run before the
 * activity reads any bound field. unbind must run at most once, after which every bound field on
 * the activity is null again.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;

public class GastroReadyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it to detect a second call; it is
   * also the activity that the click listeners below call into.
   */
  private GastroReadyActivity target;

  /**
   * Each of these keeps a view that received a click listener, so unbind can detach the listener.
   * For dialog_test this is the only reference, because the activity has no field for it.
   */
  private View viewEvaluation;
  private View viewMental;
  private View viewDetail;
  private View viewReport;
  private View viewDrinkExplain;
  private View viewInspectTv;
  private View viewButtonMedicine;
  private View viewPrapareGuide;
  private View viewOrderIcon;
  private View viewDialogTest;

  @UiThread
  public GastroReadyActivity_ViewBinding(GastroReadyActivity target) {
    // Uses the window's decor view as the search root, so every ID is looked up across the whole
    // window. The content layout must already be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GastroReadyActivity_ViewBinding(final GastroReadyActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it carries the found view from the lookup to the listener
    // call, then gets overwritten by the next lookup.
    View view;
    // Finds the view and casts it to TextView in one call; the cast also fails with
    // IllegalStateException if the layout uses another widget type under this ID.
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.orderCheckTime = Utils.findRequiredViewAsType(source, R.id.orderCheckTime, "field 'orderCheckTime'", TextView.class);
    target.tvMedicineTime1 = Utils.findRequiredViewAsType(source, R.id.tv_medicine_time1, "field 'tvMedicineTime1'", TextView.class);
    target.tvMedicineTime2 = Utils.findRequiredViewAsType(source, R.id.tv_medicine_time2, "field 'tvMedicineTime2'", TextView.class);
    target.tvMedicineTime3 = Utils.findRequiredViewAsType(source, R.id.tv_medicine_time3, "field 'tvMedicineTime3'", TextView.class);
    target.tvMedicineTime4 = Utils.findRequiredViewAsType(source, R.id.tv_medicine_time4, "field 'tvMedicineTime4'", TextView.class);
    target.tvCurrentDrinkTime = Utils.findRequiredViewAsType(source, R.id.tv_current_drink_time, "field 'tvCurrentDrinkTime'", TextView.class);
    target.tvCurrentDrinkCupTime = Utils.findRequiredViewAsType(source, R.id.tv_current_drink_cup_time, "field 'tvCurrentDrinkCupTime'", TextView.class);
    target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name, "field 'tvMedicineName'", TextView.class);
    target.tvAlreadyDrk = Utils.findRequiredViewAsType(source, R.id.tv_already_drk, "field 'tvAlreadyDrk'", TextView.class);
    target.tvFirstDoseStr = Utils.findRequiredViewAsType(source, R.id.tv_first_dose_str, "field 'tvFirstDoseStr'", TextView.class);
    target.tvSecondDoseStr = Utils.findRequiredViewAsType(source, R.id.tv_second_dose_str, "field 'tvSecondDoseStr'", TextView.class);
    target.tvThreeDoseStr = Utils.findRequiredViewAsType(source, R.id.tv_three_dose_str, "field 'tvThreeDoseStr'", TextView.class);
    target.tvFourDoseStr = Utils.findRequiredViewAsType(source, R.id.tv_four_dose_str, "field 'tvFourDoseStr'", TextView.class);
    target.tvFiveDoseStr = Utils.findRequiredViewAsType(source, R.id.tv_five_dose_str, "field 'tvFiveDoseStr'", TextView.class);
    target.tvDrinkCountdown = Utils.findRequiredViewAsType(source, R.id.tv_drink_countdown, "field 'tvDrinkCountdown'", TextView.class);
    target.tvLastTimeMedicine = Utils.findRequiredViewAsType(source, R.id.tv_last_time_medicine, "field 'tvLastTimeMedicine'", TextView.class);
    target.llPrepareDoctor = Utils.findRequiredViewAsType(source, R.id.ll_prepare_doctor, "field 'llPrepareDoctor'", LinearLayout.class);
    target.llDrinkInstruction = Utils.findRequiredViewAsType(source, R.id.ll_drink_instruction, "field 'llDrinkInstruction'", LinearLayout.class);
    target.llDrinkTimeTable = Utils.findRequiredViewAsType(source, R.id.ll_drink_time_table, "field 'llDrinkTimeTable'", LinearLayout.class);
    // Each clickable view follows the same four steps: find it, assign the activity field, keep it
    // here for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.ll_evaluation, "field 'llEvaluation' and method 'onViewClicked'");
    target.llEvaluation = view;
    viewEvaluation = view;
    // DebouncingOnClickListener drops further clicks until its re-enable task, posted to the main
    // thread, has run. It shares that state across all such listeners, so two quick taps on
    // different views here count once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same handler, and only the view passed in differs. The
        // activity therefore has to tell the clicks apart by that view, for example by its ID.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mental, "field 'llMental' and method 'onViewClicked'");
    target.llMental = view;
    viewMental = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_detail, "field 'llDetail' and method 'onViewClicked'");
    target.llDetail = view;
    viewDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report, "field 'llReport' and method 'onViewClicked'");
    target.llReport = view;
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no type check and no listener, so any widget with this ID is
    // accepted.
    target.llGutGuide = Utils.findRequiredView(source, R.id.ll_gut_guide, "field 'llGutGuide'");
    view = Utils.findRequiredView(source, R.id.iv_drink_explain, "field 'iv_drink_explain' and method 'onViewClicked'");
    target.iv_drink_explain = view;
    viewDrinkExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgEvaluation = Utils.findRequiredViewAsType(source, R.id.img_evaluation, "field 'imgEvaluation'", ImageView.class);
    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.img_detail, "field 'imgDetail'", ImageView.class);
    // Here the view is needed both untyped, for the listener and for unbind, and as an ImageView
    // for the field. So the lookup and the cast are two calls instead of one.
    view = Utils.findRequiredView(source, R.id.img_inspect_tv, "field 'imgInspectTV' and method 'onViewClicked'");
    // castView reports the wrong type with this same description if the widget is not an
    // ImageView.
    target.imgInspectTV = Utils.castView(view, R.id.img_inspect_tv, "field 'imgInspectTV'", ImageView.class);
    viewInspectTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_button_medicine, "field 'imgButtonMedicine' and method 'onViewClicked'");
    target.imgButtonMedicine = Utils.castView(view, R.id.image_button_medicine, "field 'imgButtonMedicine'", ImageButton.class);
    viewButtonMedicine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCupNewProgress = Utils.findRequiredViewAsType(source, R.id.iv_cup_new_progress, "field 'ivCupNewProgress'", ImageView.class);
    target.ivCupDrinkProgress = Utils.findRequiredViewAsType(source, R.id.iv_cup_drink_progress, "field 'ivCupDrinkProgress'", ImageView.class);
    target.ivDrinkWater = Utils.findRequiredViewAsType(source, R.id.iv_drink_water, "field 'ivDrinkWater'", ImageView.class);
    // Field names need not follow the ID: msv is bound to msv_common_list, and the same holds for
    // rv, iv_Back, tv_Title and toolbar_Plus.
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv_common_list, "field 'msv'", MultipleStatusView.class);
    target.svGastroReadyInfo = Utils.findRequiredViewAsType(source, R.id.sv_gastro_ready_info, "field 'svGastroReadyInfo'", ScrollView.class);
    target.llStomachTaboo = Utils.findRequiredViewAsType(source, R.id.ll_stomach_taboo, "field 'llStomachTaboo'", LinearLayout.class);
    target.llGutReadyHint = Utils.findRequiredViewAsType(source, R.id.ll_gut_ready_hint, "field 'llGutReadyHint'", LinearLayout.class);
    target.ll_intestinal_process = Utils.findRequiredView(source, R.id.ll_intestinal_process, "field 'll_intestinal_process'");
    target.imgIntestinalProcess = Utils.findRequiredViewAsType(source, R.id.img_intestinal_process, "field 'imgIntestinalProcess'", ImageView.class);
    // Despite the text-view name, this is bound untyped with findRequiredView, so no TextView cast
    // is checked here.
    target.tvIntestinalProcess = Utils.findRequiredView(source, R.id.tv_imgintestinal_process_title, "field 'tvIntestinalProcess'");
    target.imgGutPreparation02 = Utils.findRequiredViewAsType(source, R.id.img_gut_preparation_02, "field 'imgGutPreparation02'", ImageView.class);
    target.imgGutPreparation03 = Utils.findRequiredViewAsType(source, R.id.img_gut_preparation_03, "field 'imgGutPreparation03'", ImageView.class);
    target.tvReminderHint = Utils.findRequiredViewAsType(source, R.id.tv_reminder_hint, "field 'tvReminderHint'", TextView.class);
    target.iv_Back = Utils.findRequiredViewAsType(source, R.id.iv_nav_back, "field 'iv_Back'", ImageView.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_Title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.st_prapare_guide, "field 'stPrapareGuide' and method 'onViewClicked'");
    target.stPrapareGuide = Utils.castView(view, R.id.st_prapare_guide, "field 'stPrapareGuide'", ImageView.class);
    viewPrapareGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar_Plus = Utils.findRequiredViewAsType(source, R.id.actionbar_plus, "field 'toolbar_Plus'", TextView.class);
    // Typed as the BGABanner widget, so the layout must declare that class under
    // banner_gastro_ready or the cast fails.
    target.mBannerGuideBackground = Utils.findRequiredViewAsType(source, R.id.banner_gastro_ready, "field 'mBannerGuideBackground'", BGABanner.class);
    target.imgBayNumber = Utils.findRequiredViewAsType(source, R.id.img_bay_number, "field 'imgBayNumber'", ImageView.class);
    target.lvBowelNotes = Utils.findRequiredView(source, R.id.lv_bowel_Notes, "field 'lvBowelNotes'");
    view = Utils.findRequiredView(source, R.id.img_order_icon, "field 'imgOrderIcon' and method 'onViewClicked'");
    target.imgOrderIcon = Utils.castView(view, R.id.img_order_icon, "field 'imgOrderIcon'", ImageView.class);
    viewOrderIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBayNumber = Utils.findRequiredViewAsType(source, R.id.tv_bay_number, "field 'tvBayNumber'", TextView.class);
    target.tvTipsInfo = Utils.findRequiredViewAsType(source, R.id.tv_tips_info, "field 'tvTipsInfo'", TextView.class);
    target.lvKnowledge = Utils.findRequiredView(source, R.id.lv_knowledge, "field 'lvKnowledge'");
    target.webBowelNotes = Utils.findRequiredViewAsType(source, R.id.web_bowel_Notes, "field 'webBowelNotes'", WebView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_medicine_condition, "field 'rv'", RecyclerView.class);
    target.lvBayNumber = Utils.findRequiredView(source, R.id.lv_bay_number, "field 'lvBayNumber'");
    target.tvWarmHint = Utils.findRequiredViewAsType(source, R.id.tv_warm_hint, "field 'tvWarmHint'", TextView.class);
    target.tvItemReminderInfo = Utils.findRequiredViewAsType(source, R.id.tv_item_reminder_info, "field 'tvItemReminderInfo'", TextView.class);
    target.lvGastroReady = Utils.findRequiredView(source, R.id.lv_gastro_ready, "field 'lvGastroReady'");
    target.tvCheckLookMatter = Utils.findRequiredViewAsType(source, R.id.tv_check_look_matter, "field 'tvCheckLookMatter'", TextView.class);
    target.tvCheckInfo = Utils.findRequiredViewAsType(source, R.id.tv_check_info, "field 'tvCheckInfo'", TextView.class);
    target.lvWarmPrompt = Utils.findRequiredView(source, R.id.lv_warm_prompt, "field 'lvWarmPrompt'");
    target.tvEvaluationHint = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_hint, "field 'tvEvaluationHint'", TextView.class);
    target.tvEvaluationScore = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_score, "field 'tvEvaluationScore'", TextView.class);
    target.tvEvaluationScoreHint = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_score_hint, "field 'tvEvaluationScoreHint'", TextView.class);
    target.lvBiopsyNote = Utils.findRequiredView(source, R.id.lv_biopsy_note, "field 'lvBiopsyNote'");
    target.imgBiopsyNote = Utils.findRequiredViewAsType(source, R.id.img_biopsy_note, "field 'imgBiopsyNote'", ImageView.class);
    // This ID is bound only for its click, so the description names just the method and the
    // activity gets no field.
    view = Utils.findRequiredView(source, R.id.dialog_test, "method 'onViewClicked'");
    viewDialogTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be cleared before the views are released.
    GastroReadyActivity target = this.target;
    // Turns a second unbind into an immediate IllegalStateException instead of a null-pointer
    // failure further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared at the start, so even if a later step here throws, a second call still fails at the
    // check above.
    this.target = null;

    // Nulling each field stops the activity from holding views after unbind; code that reads one
    // of them afterwards gets null.
    target.tvPatientName = null;
    target.orderCheckTime = null;
    target.tvMedicineTime1 = null;
    target.tvMedicineTime2 = null;
    target.tvMedicineTime3 = null;
    target.tvMedicineTime4 = null;
    target.tvCurrentDrinkTime = null;
    target.tvCurrentDrinkCupTime = null;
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
    target.iv_drink_explain = null;
    target.imgEvaluation = null;
    target.imgDetail = null;
    target.imgInspectTV = null;
    target.imgButtonMedicine = null;
    target.ivCupNewProgress = null;
    target.ivCupDrinkProgress = null;
    target.ivDrinkWater = null;
    target.msv = null;
    target.svGastroReadyInfo = null;
    target.llStomachTaboo = null;
    target.llGutReadyHint = null;
    target.ll_intestinal_process = null;
    target.imgIntestinalProcess = null;
    target.tvIntestinalProcess = null;
    target.imgGutPreparation02 = null;
    target.imgGutPreparation03 = null;
    target.tvReminderHint = null;
    target.iv_Back = null;
    target.tv_Title = null;
    target.stPrapareGuide = null;
    target.toolbar_Plus = null;
    target.mBannerGuideBackground = null;
    target.imgBayNumber = null;
    target.lvBowelNotes = null;
    target.imgOrderIcon = null;
    target.tvBayNumber = null;
    target.tvTipsInfo = null;
    target.lvKnowledge = null;
    target.webBowelNotes = null;
    target.rv = null;
    target.lvBayNumber = null;
    target.tvWarmHint = null;
    target.tvItemReminderInfo = null;
    target.lvGastroReady = null;
    target.tvCheckLookMatter = null;
    target.tvCheckInfo = null;
    target.lvWarmPrompt = null;
    target.tvEvaluationHint = null;
    target.tvEvaluationScore = null;
    target.tvEvaluationScoreHint = null;
    target.lvBiopsyNote = null;
    target.imgBiopsyNote = null;

    // The anonymous listeners hold the activity, so detaching them lets a view that outlives the
    // screen release it. None of these fields can be null here, because the constructor either set
    // all ten or threw before this object existed.
    viewEvaluation.setOnClickListener(null);
    viewEvaluation = null;
    viewMental.setOnClickListener(null);
    viewMental = null;
    viewDetail.setOnClickListener(null);
    viewDetail = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewDrinkExplain.setOnClickListener(null);
    viewDrinkExplain = null;
    viewInspectTv.setOnClickListener(null);
    viewInspectTv = null;
    viewButtonMedicine.setOnClickListener(null);
    viewButtonMedicine = null;
    viewPrapareGuide.setOnClickListener(null);
    viewPrapareGuide = null;
    viewOrderIcon.setOnClickListener(null);
    viewOrderIcon = null;
    // The dialog_test listener is removed too, although the activity never had a field for this
    // view.
    viewDialogTest.setOnClickListener(null);
    viewDialogTest = null;
  }
}
