/*
 * Binds the views of a GastroReadyInfoActivity layout to the activity's fields by resource id, and
 * sends clicks on a set of those views to the activity's onViewClicked; unbind then undoes both
 * steps. The constructor looks up each id under one root view, and a required view that is missing
 * or of the wrong type stops binding with an exception. Each clickable view is also kept in a
 * field of this object. This lets unbind remove its listener after it has already cleared the
 * activity's own reference to that view. An instance is bound once and unbound once, and a second
 * unbind throws.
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
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;

/**
 *胃肠检查准备-资料页详情
 */
public class GastroReadyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private GastroReadyInfoActivity target;

  /**
   * Clickable views kept apart from the activity's fields, because unbind nulls the activity
   * fields first and still needs these views to detach their listeners.
   */
  private View evaluationView;
  private View mentalView;
  private View detailView;
  private View reportView;

  private View drinkExplainView;


  private View inspectTvView;
  private View medicineButtonView;
  private View stPrapareGuideView;
  private View orderIconView;

  private View medicinePicAllView;
  private View guideUrlView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window.
   * This must run after the activity's content view is set, or the first lookup finds nothing and
   * throws.
   */
  @UiThread
  public GastroReadyInfoActivity_ViewBinding(GastroReadyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in the order written. If a lookup fails, it throws at once: fields later in the list
   * stay unset, and listeners attached earlier stay attached.
   */
  @UiThread
  public GastroReadyInfoActivity_ViewBinding(final GastroReadyInfoActivity target, View source) {
    this.target = target;

      // findRequiredViewAsType finds the view by id under source and casts it to the given class.
      // On failure it throws with the quoted description, so the message names the field that
      // could not be bound.
      target.tvPatientName=Utils.findRequiredViewAsType(source,R.id.tv_patient_name, "field 'tvPatientName'",TextView.class);
      target.orderCheckTime=Utils.findRequiredViewAsType(source,R.id.orderCheckTime, "field 'orderCheckTime'",TextView.class);
      target.tvMedicineTime1=Utils.findRequiredViewAsType(source,R.id.tv_medicine_time1, "field 'tvMedicineTime1'",TextView.class);
      target.tvMedicineTime2 = Utils.findRequiredViewAsType(source, R.id.tv_medicine_time2, "field 'tvMedicineTime2'", TextView.class);
      target.tvMedicineTime3 = Utils.findRequiredViewAsType(source, R.id.tv_medicine_time3, "field 'tvMedicineTime3'", TextView.class);
      target.tvMedicineTime4 = Utils.findRequiredViewAsType(source, R.id.tv_medicine_time4, "field 'tvMedicineTime4'", TextView.class);
      target.tvCurrentDrinkTime = Utils.findRequiredViewAsType(source, R.id.tv_current_drink_time, "field 'tvCurrentDrinkTime'", TextView.class);
      target.tvCurrentDrinkCupTime = Utils.findRequiredViewAsType(source, R.id.tv_current_drink_cup_time, "field 'tvCurrentDrinkCupTime'", TextView.class);
      target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name, "field 'tvMedicineName'", TextView.class);
      target.tvAlreadyDrk = Utils.findRequiredViewAsType(source, R.id.tv_already_drk, "field 'tvAlreadyDrk'", TextView.class);
      target.tvDrinkCountdown = Utils.findRequiredViewAsType(source, R.id.tv_drink_countdown, "field 'tvDrinkCountdown'", TextView.class);
      target.tvLastTimeMedicine = Utils.findRequiredViewAsType(source, R.id.tv_last_time_medicine, "field 'tvLastTimeMedicine'", TextView.class);
      target.llPrepareDoctor = Utils.findRequiredViewAsType(source, R.id.ll_prepare_doctor, "field 'llPrepareDoctor'", LinearLayout.class);
      target.llDrinkInstruction = Utils.findRequiredViewAsType(source, R.id.ll_drink_instruction, "field 'llDrinkInstruction'", LinearLayout.class);

     target.llDrinkTimeTable=Utils.findRequiredViewAsType(source,R.id.ll_drink_time_table, "field 'llDrinkTimeTable'",LinearLayout.class);

   // One expression stores the found view both in the activity field and in the binding's own
   // field. No cast is done here, so any view type is accepted for this id.
   evaluationView= (target.llEvaluation= Utils.findRequiredView(source, R.id.ll_evaluation, "field 'llEvaluation' and method 'onViewClicked'"));
          // The debouncing listener ignores a repeat click that arrives while an earlier one is
          // still being dispatched, so a double tap reaches onViewClicked once. The activity tells
          // the views apart through v's id.
          evaluationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

   mentalView= (target.llMental = Utils.findRequiredView(source, R.id.ll_mental, "field 'llMental' and method 'onViewClicked'"));
      mentalView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

   detailView= (target.llDetail = Utils.findRequiredView(source, R.id.ll_detail, "field 'llDetail' and method 'onViewClicked'"));
    detailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
        }
    });
      reportView =( target.llReport = Utils.findRequiredView(source, R.id.ll_report, "field 'llReport' and method 'onViewClicked'"));
      reportView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

     // Bound with no listener, so this view has no entry in unbind's listener cleanup.
     target.llGutGuide=Utils.findRequiredView(source,R.id.ll_gut_guide, "field 'llGutGuide'");

    // The description names both the field and onViewClicked, so an error for this id points at
    // both.
    drinkExplainView= Utils.findRequiredView(source, R.id.iv_drink_explain, "field 'iv_drink_explain' and method 'onViewClicked'");
       target.iv_drink_explain = drinkExplainView;
       drinkExplainView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      target.imgEvaluation= Utils.findRequiredViewAsType(source, R.id.img_evaluation, "field 'imgEvaluation'", ImageView.class);
      target.imgDetail= Utils.findRequiredViewAsType(source, R.id.img_detail, "field 'imgDetail'", ImageView.class);

    // Two-step form: the view is found untyped, then castView checks that it is an ImageView for
    // the field. The untyped reference keeps the listener, and unbind uses it later. castView
    // throws if the layout declares another type for this id.
    inspectTvView = Utils.findRequiredView(source, R.id.img_inspect_tv, "field 'imgInspectTV' and method 'onViewClicked'");
      target.imgInspectTV= Utils.castView(inspectTvView,R.id.img_inspect_tv, "field 'imgInspectTV'", ImageView.class);
      inspectTvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same two-step form, but the field must be an ImageButton.
    medicineButtonView = Utils.findRequiredView(source, R.id.image_button_medicine, "field 'imgButtonMedicine' and method 'onViewClicked'");
    target.imgButtonMedicine = Utils.castView(medicineButtonView,R.id.image_button_medicine, "field 'imgButtonMedicine'", ImageButton.class);
      medicineButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

      target.ivCupNewProgress=Utils.findRequiredViewAsType(source, R.id.iv_cup_new_progress, "field 'ivCupNewProgress'", ImageView.class);
      target.ivCupDrinkProgress=Utils.findRequiredViewAsType(source, R.id.iv_cup_drink_progress, "field 'ivCupDrinkProgress'", ImageView.class);
      target.ivDrinkWater=Utils.findRequiredViewAsType(source, R.id.iv_drink_water, "field 'ivDrinkWater'", ImageView.class);
      target.msv=Utils.findRequiredViewAsType(source, R.id.msv_common_list, "field 'msv'", MultipleStatusView.class);
      target.svGastroReadyInfo=Utils.findRequiredViewAsType(source, R.id.sv_gastro_ready_info, "field 'svGastroReadyInfo'", ScrollView.class);
      target.llStomachTaboo=Utils.findRequiredViewAsType(source, R.id.ll_stomach_taboo, "field 'llStomachTaboo'", LinearLayout.class);
      target.llGutReadyHint=Utils.findRequiredViewAsType(source, R.id.ll_gut_ready_hint, "field 'llGutReadyHint'", LinearLayout.class);
      // Bound as a plain View, so only the view's presence is checked, not its type.
      target.ll_intestinal_process= Utils.findRequiredView(source, R.id.ll_intestinal_process, "field 'll_intestinal_process'");
      target.imgIntestinalProcess=Utils.findRequiredViewAsType(source, R.id.img_intestinal_process, "field 'imgIntestinalProcess'", ImageView.class);
      target.tvIntestinalProcess=Utils.findRequiredView(source, R.id.tv_imgintestinal_process_title, "field 'tvIntestinalProcess'");
      target.imgGutPreparation02=Utils.findRequiredViewAsType(source, R.id.img_gut_preparation_02, "field 'imgGutPreparation02'", ImageView.class);
      target.imgGutPreparation03=Utils.findRequiredViewAsType(source, R.id.img_gut_preparation_03, "field 'imgGutPreparation03'", ImageView.class);
      target.tvReminderHint=Utils.findRequiredViewAsType(source, R.id.tv_reminder_hint, "field 'tvReminderHint'", TextView.class);
      target.iv_Back =Utils.findRequiredViewAsType(source, R.id.iv_nav_back, "field 'iv_Back'", ImageView.class);
      target.tv_Title=Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_Title'", TextView.class);


    // This id must be an ImageView, and a click on it also goes to onViewClicked.
    stPrapareGuideView= Utils.findRequiredView(source, R.id.st_prapare_guide, "field 'stPrapareGuide' and method 'onViewClicked'");
      target.stPrapareGuide = Utils.castView(stPrapareGuideView,R.id.st_prapare_guide, "field 'stPrapareGuide'", ImageView.class);
      stPrapareGuideView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });


        target.toolbar_Plus=Utils.findRequiredViewAsType(source, R.id.actionbar_plus, "field 'toolbar_Plus'", TextView.class);
        target.mBannerGuideBackground=Utils.findRequiredViewAsType(source, R.id.banner_gastro_ready, "field 'mBannerGuideBackground'", BGABanner.class);
        target.imgBayNumber=Utils.findRequiredViewAsType(source, R.id.img_bay_number, "field 'imgBayNumber'", ImageView.class);
        // Plain View lookups like this one accept any widget type, and they get no listener.
        target.lvBowelNotes= Utils.findRequiredView(source, R.id.lv_bowel_Notes, "field 'lvBowelNotes'");

    // Same find, cast, and listen pattern: an ImageView field plus a click routed to
    // onViewClicked.
    orderIconView = Utils.findRequiredView(source, R.id.img_order_icon, "field 'imgOrderIcon' and method 'onViewClicked'");
      target.imgOrderIcon = Utils.castView(orderIconView,R.id.img_order_icon, "field 'imgOrderIcon'", ImageView.class);
      orderIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

        target.tvBayNumber=Utils.findRequiredViewAsType(source, R.id.tv_bay_number, "field 'tvBayNumber'", TextView.class);
        target.tvTipsInfo=Utils.findRequiredViewAsType(source, R.id.tv_tips_info, "field 'tvTipsInfo'", TextView.class);
        target.lvKnowledge=Utils.findRequiredView(source, R.id.lv_knowledge, "field 'lvKnowledge'");
        target.webBowelNotes=Utils.findRequiredViewAsType(source, R.id.web_bowel_Notes, "field 'webBowelNotes'", WebView.class);
        target.rv=Utils.findRequiredViewAsType(source, R.id.rv_medicine_condition, "field 'rv'", RecyclerView.class);
        target.lvBayNumber=Utils.findRequiredView(source, R.id.lv_bay_number, "field 'lvBayNumber'");
        target.tvWarmHint=Utils.findRequiredViewAsType(source, R.id.tv_warm_hint, "field 'tvWarmHint'", TextView.class);
        target.tvItemReminderInfo=Utils.findRequiredViewAsType(source, R.id.tv_item_reminder_info, "field 'tvItemReminderInfo'", TextView.class);
        target.lvGastroReady=Utils.findRequiredView(source, R.id.lv_gastro_ready, "field 'lvGastroReady'");
        target.tvCheckLookMatter=Utils.findRequiredViewAsType(source, R.id.tv_check_look_matter, "field 'tvCheckLookMatter'", TextView.class);
        target.tvCheckInfo=Utils.findRequiredViewAsType(source, R.id.tv_check_info, "field 'tvCheckInfo'", TextView.class);
        target.lvWarmPrompt=Utils.findRequiredView(source, R.id.lv_warm_prompt, "field 'lvWarmPrompt'");
        target.tvEvaluationHint=Utils.findRequiredViewAsType(source, R.id.tv_evaluation_hint, "field 'tvEvaluationHint'", TextView.class);
        target.tvEvaluationScore=Utils.findRequiredViewAsType(source, R.id.tv_evaluation_score, "field 'tvEvaluationScore'", TextView.class);
        target.tvEvaluationScoreHint=Utils.findRequiredViewAsType(source, R.id.tv_evaluation_score_hint, "field 'tvEvaluationScoreHint'", TextView.class);
        target.lvBiopsyNote=Utils.findRequiredView(source, R.id.lv_biopsy_note, "field 'lvBiopsyNote'");
        target.imgBiopsyNote=Utils.findRequiredViewAsType(source, R.id.img_biopsy_note, "field 'imgBiopsyNote'", ImageView.class);
        target.videoView=Utils.findRequiredViewAsType(source, R.id.vv_ready_voideo, "field 'videoView'", VideoView.class);

      // The field holds the untyped view, so this id may be any View subclass. It is still
      // clickable.
      medicinePicAllView =Utils.findRequiredView(source, R.id.fl_medicine_pic_all, "field 'flMedicinePicAll' and method 'onViewClicked'");
      target.flMedicinePicAll = medicinePicAllView;
      medicinePicAllView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

      target.ivMedicineItemHk = Utils.findRequiredViewAsType(source, R.id.iv_medicine_item_hk, "field 'ivMedicineItemHk'", ImageView.class);
        target.tvMedicineMethod=Utils.findRequiredViewAsType(source, R.id.tv_medicine_method, "field 'tvMedicineMethod'", TextView.class);

     // Last clickable view. Its listener is removed in the final step of unbind.
     guideUrlView=Utils.findRequiredView(source, R.id.img_guide_url, "field 'imgGuideUrl' and method 'onViewClicked'");
      target.imgGuideUrl =Utils.castView(guideUrlView,R.id.img_guide_url, "field 'imgGuideUrl'", ImageView.class);
      guideUrlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });


      // Final plain bindings. If any of these ids is missing, the whole constructor throws after
      // all of the listeners above are already attached.
      target.tishi = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'tishi'", TextView.class);
      target.tishiTel = Utils.findRequiredViewAsType(source, R.id.tishi_tel, "field 'tishiTel'", TextView.class);
      target.tvNoMedication = Utils.findRequiredViewAsType(source, R.id.tv_no_medication, "field 'tvNoMedication'", TextView.class);

  }

  /**
   * Clears target first, so a later call fails. It then nulls every activity field bound in the
   * constructor, and finally detaches and drops each listener. The views themselves are changed
   * only by having their listener removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    GastroReadyInfoActivity target = this.target;
    // A second unbind on the same binding ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the view tree. Code in the activity
    // that reads them after unbind will see null.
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

      target.imgEvaluation=null;
    target.imgDetail=null;
    target.imgInspectTV=null;
    target.imgButtonMedicine=null;
      target.ivCupNewProgress=null;
      target.ivCupDrinkProgress=null;
    target.ivDrinkWater=null;
    target.msv=null;
    target.svGastroReadyInfo=null;
    target.llStomachTaboo=null;
      target.llGutReadyHint=null;
      target.ll_intestinal_process=null;
      target.imgIntestinalProcess=null;
      target.tvIntestinalProcess=null;
      target.imgGutPreparation02=null;
    target.imgGutPreparation03=null;
      target.tvReminderHint=null;
      target.iv_Back=null;
      target.tv_Title=null;
      target.stPrapareGuide=null;
      target.toolbar_Plus=null;
      target.mBannerGuideBackground=null;
      target.imgBayNumber=null;
      target.lvBowelNotes=null;
      target.imgOrderIcon=null;
      target.tvBayNumber=null;
      target.tvTipsInfo=null;
      target.lvKnowledge=null;
      target.webBowelNotes=null;
      target.rv=null;
      target.lvBayNumber=null;
      target.tvWarmHint=null;
      target.tvItemReminderInfo=null;
      target.lvGastroReady=null;
      target.tvCheckLookMatter=null;
      target.tvCheckInfo=null;
      target.lvWarmPrompt=null;
      target.tvEvaluationHint=null;
      target.tvEvaluationScore=null;
      target.tvEvaluationScoreHint=null;
      target.lvBiopsyNote=null;
      target.imgBiopsyNote=null;
      target.videoView=null;
      target.flMedicinePicAll=null;
      target.ivMedicineItemHk=null;
      target.tvMedicineMethod=null;
      target.imgGuideUrl=null;
      target.tishi=null;
      target.tishiTel=null;
      target.tvNoMedication=null;

      // Each anonymous listener holds the constructor's target. Removing it means a view that
      // outlives the activity no longer keeps the activity reachable, and no longer forwards
      // clicks to it.
      evaluationView.setOnClickListener(null);
      evaluationView=null;

      mentalView.setOnClickListener(null);
      mentalView=null;

    detailView.setOnClickListener(null);
      detailView=null;

      reportView.setOnClickListener(null);
      reportView=null;

      drinkExplainView.setOnClickListener(null);
      drinkExplainView=null;

      inspectTvView.setOnClickListener(null);
      inspectTvView=null;

      medicineButtonView.setOnClickListener(null);
      medicineButtonView=null;

      stPrapareGuideView.setOnClickListener(null);
      stPrapareGuideView=null;

      orderIconView.setOnClickListener(null);
      orderIconView=null;

      medicinePicAllView.setOnClickListener(null);
      medicinePicAllView=null;

      guideUrlView.setOnClickListener(null);
      guideUrlView=null;
  }
}
