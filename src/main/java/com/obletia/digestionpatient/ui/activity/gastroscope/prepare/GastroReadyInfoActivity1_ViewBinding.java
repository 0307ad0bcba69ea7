/*
 * Connects the views of a GastroReadyInfoActivity1 layout to that activity's fields, and sends
 * clicks on eleven of those views to its single onViewClicked method. The constructor looks up
 * every view by resource id under one root view. It casts the view where the field needs a
 * specific type and stores it in the matching field of the target. For each clickable view it also
 * keeps a private reference so the listener can be removed later. unbind reverses all of this and
 * may run only once, after construction: it drops the target, nulls every target field, then
 * clears and forgets each stored listener.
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
 * Implements Butter Knife's Unbinder, so whoever creates this object can later release the
 * bindings through the unbind call alone, without knowing any of the fields involved.
 */
public class GastroReadyInfoActivity1_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that null is the only way
     * a second unbind call is detected.
     */
    private GastroReadyInfoActivity1 target;
    /**
     * This field and the ten below each hold one view that got a click listener. They exist only
     * so unbind can remove those listeners after the target's own fields have been nulled.
     */
    private View viewLlEvaluation;
    private View viewLlMental;
    private View viewLlDetail;
    private View viewLlReport;
    private View viewIvDrinkExplain;
    private View viewImgInspectTv;
    private View viewImageButtonMedicine;
    private View viewStPrapareGuide;
    private View viewImgOrderIcon;
    private View viewFlMedicinePicAll;
    private View viewImgGuideUrl;

    /**
     * Uses the window's decor view as the search root, so ids are looked up across the whole
     * window. The content view must already be set when this runs, otherwise the first required
     * lookup throws.
     */
    @UiThread
    public GastroReadyInfoActivity1_ViewBinding(GastroReadyInfoActivity1 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source view is the root searched for every id. All lookups are required, so a layout
     * missing any one of these ids, or holding a view of the wrong class, makes construction
     * throw.
     */
    @UiThread
    public GastroReadyInfoActivity1_ViewBinding(final GastroReadyInfoActivity1 target, View source) {
        // Stored before any lookup so unbind has a target. If a lookup later throws, the object
        // never reaches the caller, so that partial state cannot be unbound.
        this.target = target;

        // findRequiredViewAsType finds the view and casts it to the given class in one step. The
        // quoted string is used only to build the exception message when the id is absent or the
        // cast fails.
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
        target.tvDrinkCountdown = Utils.findRequiredViewAsType(source, R.id.tv_drink_countdown, "field 'tvDrinkCountdown'", TextView.class);
        target.tvLastTimeMedicine = Utils.findRequiredViewAsType(source, R.id.tv_last_time_medicine, "field 'tvLastTimeMedicine'", TextView.class);
        target.llPrepareDoctor = Utils.findRequiredViewAsType(source, R.id.ll_prepare_doctor, "field 'llPrepareDoctor'", LinearLayout.class);
        target.llDrinkInstruction = Utils.findRequiredViewAsType(source, R.id.ll_drink_instruction, "field 'llDrinkInstruction'", LinearLayout.class);
        target.llDrinkTimeTable = Utils.findRequiredViewAsType(source, R.id.ll_drink_time_table, "field 'llDrinkTimeTable'", LinearLayout.class);
        // Clickable views use the untyped findRequiredView, because the same View instance is
        // needed three times: for the target field, for the private field used by unbind, and for
        // attaching the listener.
        View evaluationView = Utils.findRequiredView(source, R.id.ll_evaluation, "field 'llEvaluation' and method 'onViewClicked'");
        target.llEvaluation = evaluationView;
        viewLlEvaluation = evaluationView;
        // Butter Knife's DebouncingOnClickListener ignores a click that arrives while an earlier
        // debounced click is still being handled, until the main thread re-enables clicks. A quick
        // double tap therefore calls onViewClicked only once.
        evaluationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This listener and the other ten pass the clicked view itself. onViewClicked
                // receives the same call from eleven different views, so it has to tell them apart
                // by the view, for example by its id.
                target.onViewClicked(v);
            }
        });

        View mentalView = Utils.findRequiredView(source, R.id.ll_mental, "field 'llMental' and method 'onViewClicked'");
        target.llMental = mentalView;
        viewLlMental = mentalView;
        mentalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View detailView = Utils.findRequiredView(source, R.id.ll_detail, "field 'llDetail' and method 'onViewClicked'");
        target.llDetail = detailView;
        viewLlDetail = detailView;
        detailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View reportView = Utils.findRequiredView(source, R.id.ll_report, "field 'llReport' and method 'onViewClicked'");
        target.llReport = reportView;
        viewLlReport = reportView;
        reportView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Looked up without a class check, so the field just receives a View. The same holds for
        // the other findRequiredView calls that have no cast.
        target.llGutGuide = Utils.findRequiredView(source, R.id.ll_gut_guide, "field 'llGutGuide'");
        View drinkExplainView = Utils.findRequiredView(source, R.id.iv_drink_explain, "field 'iv_drink_explain' and method 'onViewClicked'");
        target.iv_drink_explain = drinkExplainView;
        viewIvDrinkExplain = drinkExplainView;
        drinkExplainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.imgEvaluation = Utils.findRequiredViewAsType(source, R.id.img_evaluation, "field 'imgEvaluation'", ImageView.class);
        target.imgDetail = Utils.findRequiredViewAsType(source, R.id.img_detail, "field 'imgDetail'", ImageView.class);
        // Found once as a plain View, then cast separately on the next line. The uncast reference
        // is what the private field and the listener use, and castView throws if the view is not
        // an ImageView.
        View inspectTvView = Utils.findRequiredView(source, R.id.img_inspect_tv, "field 'imgInspectTV' and method 'onViewClicked'");
        target.imgInspectTV = Utils.castView(inspectTvView, R.id.img_inspect_tv, "field 'imgInspectTV'", ImageView.class);
        viewImgInspectTv = inspectTvView;
        inspectTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The same lookup-then-cast pattern, here requiring an ImageButton. A plain ImageView at
        // this id would fail the cast and stop construction.
        View medicineButtonView = Utils.findRequiredView(source, R.id.image_button_medicine, "field 'imgButtonMedicine' and method 'onViewClicked'");
        target.imgButtonMedicine = Utils.castView(medicineButtonView, R.id.image_button_medicine, "field 'imgButtonMedicine'", ImageButton.class);
        viewImageButtonMedicine = medicineButtonView;
        medicineButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.ivCupNewProgress = Utils.findRequiredViewAsType(source, R.id.iv_cup_new_progress, "field 'ivCupNewProgress'", ImageView.class);
        target.ivCupDrinkProgress = Utils.findRequiredViewAsType(source, R.id.iv_cup_drink_progress, "field 'ivCupDrinkProgress'", ImageView.class);
        target.ivDrinkWater = Utils.findRequiredViewAsType(source, R.id.iv_drink_water, "field 'ivDrinkWater'", ImageView.class);
        // The field name and the resource id differ: msv is bound to msv_common_list, typed as the
        // library's MultipleStatusView.
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv_common_list, "field 'msv'", MultipleStatusView.class);
        target.svGastroReadyInfo = Utils.findRequiredViewAsType(source, R.id.sv_gastro_ready_info, "field 'svGastroReadyInfo'", ScrollView.class);
        target.llStomachTaboo = Utils.findRequiredViewAsType(source, R.id.ll_stomach_taboo, "field 'llStomachTaboo'", LinearLayout.class);
        target.llGutReadyHint = Utils.findRequiredViewAsType(source, R.id.ll_gut_ready_hint, "field 'llGutReadyHint'", LinearLayout.class);
        // Untyped lookup, so the field holds a View regardless of the layout's actual widget
        // class.
        target.ll_intestinal_process = Utils.findRequiredView(source, R.id.ll_intestinal_process, "field 'll_intestinal_process'");
        target.imgIntestinalProcess = Utils.findRequiredViewAsType(source, R.id.img_intestinal_process, "field 'imgIntestinalProcess'", ImageView.class);
        // Also looked up untyped despite the field's prefix, so only View methods are available
        // through it. Its id, tv_imgintestinal_process_title, does not follow the field name.
        target.tvIntestinalProcess = Utils.findRequiredView(source, R.id.tv_imgintestinal_process_title, "field 'tvIntestinalProcess'");
        target.imgGutPreparation02 = Utils.findRequiredViewAsType(source, R.id.img_gut_preparation_02, "field 'imgGutPreparation02'", ImageView.class);
        target.imgGutPreparation03 = Utils.findRequiredViewAsType(source, R.id.img_gut_preparation_03, "field 'imgGutPreparation03'", ImageView.class);
        target.tvReminderHint = Utils.findRequiredViewAsType(source, R.id.tv_reminder_hint, "field 'tvReminderHint'", TextView.class);
        target.iv_Back = Utils.findRequiredViewAsType(source, R.id.iv_nav_back, "field 'iv_Back'", ImageView.class);
        target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_Title'", TextView.class);
        View prepareGuideView = Utils.findRequiredView(source, R.id.st_prapare_guide, "field 'stPrapareGuide' and method 'onViewClicked'");
        // The st_prapare_guide id must resolve to an ImageView or ImageView subclass, because
        // castView checks it before the field is assigned.
        target.stPrapareGuide = Utils.castView(prepareGuideView, R.id.st_prapare_guide, "field 'stPrapareGuide'", ImageView.class);
        viewStPrapareGuide = prepareGuideView;
        prepareGuideView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.toolbar_Plus = Utils.findRequiredViewAsType(source, R.id.actionbar_plus, "field 'toolbar_Plus'", TextView.class);
        // The id banner_gastro_ready must name a BGABanner from the bgabanner library, or the
        // typed lookup fails.
        target.mBannerGuideBackground = Utils.findRequiredViewAsType(source, R.id.banner_gastro_ready, "field 'mBannerGuideBackground'", BGABanner.class);
        target.imgBayNumber = Utils.findRequiredViewAsType(source, R.id.img_bay_number, "field 'imgBayNumber'", ImageView.class);
        // This and the other lv-prefixed fields are bound untyped, so they receive whatever view
        // class the layout uses at those ids.
        target.lvBowelNotes = Utils.findRequiredView(source, R.id.lv_bowel_Notes, "field 'lvBowelNotes'");
        View orderIconView = Utils.findRequiredView(source, R.id.img_order_icon, "field 'imgOrderIcon' and method 'onViewClicked'");
        target.imgOrderIcon = Utils.castView(orderIconView, R.id.img_order_icon, "field 'imgOrderIcon'", ImageView.class);
        viewImgOrderIcon = orderIconView;
        orderIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvBayNumber = Utils.findRequiredViewAsType(source, R.id.tv_bay_number, "field 'tvBayNumber'", TextView.class);
        target.tvTipsInfo = Utils.findRequiredViewAsType(source, R.id.tv_tips_info, "field 'tvTipsInfo'", TextView.class);
        target.lvKnowledge = Utils.findRequiredView(source, R.id.lv_knowledge, "field 'lvKnowledge'");
        target.webBowelNotes = Utils.findRequiredViewAsType(source, R.id.web_bowel_Notes, "field 'webBowelNotes'", WebView.class);
        // The field rv is bound to rv_medicine_condition as a support-library RecyclerView. The
        // layout must use that class and not the AndroidX one, or the cast fails.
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
        // The resource id is spelled vv_ready_voideo. A renamed id in the layout must be matched
        // here, or lookup throws at runtime.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.vv_ready_voideo, "field 'videoView'", VideoView.class);
        // A click target stored untyped. Its listener goes through the same debounced path to
        // onViewClicked as the others.
        View medicinePicAllView = Utils.findRequiredView(source, R.id.fl_medicine_pic_all, "field 'flMedicinePicAll' and method 'onViewClicked'");
        target.flMedicinePicAll = medicinePicAllView;
        viewFlMedicinePicAll = medicinePicAllView;
        medicinePicAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.ivMedicineItemHk = Utils.findRequiredViewAsType(source, R.id.iv_medicine_item_hk, "field 'ivMedicineItemHk'", ImageView.class);
        target.tvMedicineMethod = Utils.findRequiredViewAsType(source, R.id.tv_medicine_method, "field 'tvMedicineMethod'", TextView.class);
        // The last of the eleven clickable views. Like imgInspectTV, it is found untyped and then
        // cast to ImageView for the field.
        View guideUrlView = Utils.findRequiredView(source, R.id.img_guide_url, "field 'imgGuideUrl' and method 'onViewClicked'");
        target.imgGuideUrl = Utils.castView(guideUrlView, R.id.img_guide_url, "field 'imgGuideUrl'", ImageView.class);
        viewImgGuideUrl = guideUrlView;
        guideUrlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The final two lookups have no listener. If either id is missing, the constructor throws
        // after every earlier field and listener is already set on the target.
        target.tishi = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'tishi'", TextView.class);
        target.tishiTel = Utils.findRequiredViewAsType(source, R.id.tishi_tel, "field 'tishiTel'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GastroReadyInfoActivity1 target = this.target;
        // Reads target into a local first and then checks it. A second unbind, or one racing after
        // the first, sees null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are touched, so the null check above fails for any later call
        // even if something below throws.
        this.target = null;

        // Nulling each field drops the activity's references to its views. Any code that reads
        // these fields after unbind gets null, so it must check or must not run after unbind.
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
        target.videoView = null;
        target.flMedicinePicAll = null;
        target.ivMedicineItemHk = null;
        target.tvMedicineMethod = null;
        target.imgGuideUrl = null;
        target.tishi = null;
        target.tishiTel = null;

        // Each anonymous listener captures the final target parameter. Removing the listeners
        // breaks the view-to-activity references, and clicks after unbind no longer reach
        // onViewClicked.
        viewLlEvaluation.setOnClickListener(null);
        viewLlEvaluation = null;
        viewLlMental.setOnClickListener(null);
        viewLlMental = null;
        viewLlDetail.setOnClickListener(null);
        viewLlDetail = null;
        viewLlReport.setOnClickListener(null);
        viewLlReport = null;
        viewIvDrinkExplain.setOnClickListener(null);
        viewIvDrinkExplain = null;
        viewImgInspectTv.setOnClickListener(null);
        viewImgInspectTv = null;
        viewImageButtonMedicine.setOnClickListener(null);
        viewImageButtonMedicine = null;
        viewStPrapareGuide.setOnClickListener(null);
        viewStPrapareGuide = null;
        viewImgOrderIcon.setOnClickListener(null);
        viewImgOrderIcon = null;
        viewFlMedicinePicAll.setOnClickListener(null);
        viewFlMedicinePicAll = null;
        viewImgGuideUrl.setOnClickListener(null);
        // After this line the binding holds no view or activity references. Only the null target
        // remains, and it exists to reject a repeat call.
        viewImgGuideUrl = null;
    }
}
