/*
 * Wires an AppointmentNoticeActivity to its layout by filling the activity's text, edit, web,
 * image and list view fields by id. It routes clicks from fifteen views to the single
 * target.onViewClicked(View), which must tell them apart by the view it receives. The clickable
 * views are also kept in this object's own fields, so unbind can remove their listeners after
 * nulling the activity's fields. With the one-argument constructor, binding must follow
 * setContentView, and unbind may be called only once.
 */
package com.obletia.digestionpatient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class AppointmentNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, and that is how a repeated unbind is
   * detected.
   */
  private AppointmentNoticeActivity target;

  /**
   * This field and the View fields below each keep a view that was given a click listener, so
   * unbind can detach it. The two buttons have no matching activity field and are reachable only
   * from here.
   */
  private View diseaseHistoryHaveView;

  private View diseaseHistoryNotHaveView;

  private View surgeryHaveView;

  private View surgeryNotHaveView;

  private View medicineHaveView;

  private View medicineNotHaveView;

  private View allergyHaveView;

  private View allergyNotHaveView;

  private View hospitalNoHaveView;

  private View hospitalNoNotHaveView;

  private View electImageView;

  private View colorImageView;

  private View infectionImageView;

  private View disagreeButton;

  private View agreeButton;

  @UiThread
  public AppointmentNoticeActivity_ViewBinding(AppointmentNoticeActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must already be
    // in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final because each anonymous listener below captures it and calls back into it.
   */
  @UiThread
  public AppointmentNoticeActivity_ViewBinding(final AppointmentNoticeActivity target,
      View source) {
    this.target = target;

    // A plain lookup throws when the id is missing or the view has another type; the quoted text
    // names the field in that message.
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_appNotice_project, "field 'tvProject'", TextView.class);
    // The same local is reused for each clickable view. Each one is found as a plain View, cast
    // for the activity field, stored in this object, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_my_disease_history_have, "field 'tvMyDiseaseHistoryHave' and method 'onViewClicked'");
    target.tvMyDiseaseHistoryHave = Utils.castView(view, R.id.tv_my_disease_history_have, "field 'tvMyDiseaseHistoryHave'", TextView.class);
    diseaseHistoryHaveView = view;
    // The debouncing listener ignores a click that comes before the previous click's re-enable has
    // run on the main thread. That flag is shared, so a quick second tap on any of these views is
    // dropped and onViewClicked runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The not-have view of each pair is wired the same way. onViewClicked receives the tapped view
    // and has to branch on its id to know which choice was made.
    view = Utils.findRequiredView(source, R.id.tv_my_disease_history_not_have, "field 'tvMyDiseaseHistoryNotHave' and method 'onViewClicked'");
    target.tvMyDiseaseHistoryNotHave = Utils.castView(view, R.id.tv_my_disease_history_not_have, "field 'tvMyDiseaseHistoryNotHave'", TextView.class);
    diseaseHistoryNotHaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_surgery_have, "field 'tvMySurgeryHave' and method 'onViewClicked'");
    target.tvMySurgeryHave = Utils.castView(view, R.id.tv_my_surgery_have, "field 'tvMySurgeryHave'", TextView.class);
    surgeryHaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_surgery_not_have, "field 'tvMySurgeryNotHave' and method 'onViewClicked'");
    target.tvMySurgeryNotHave = Utils.castView(view, R.id.tv_my_surgery_not_have, "field 'tvMySurgeryNotHave'", TextView.class);
    surgeryNotHaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medicine_have, "field 'tvMedicineHave' and method 'onViewClicked'");
    target.tvMedicineHave = Utils.castView(view, R.id.tv_medicine_have, "field 'tvMedicineHave'", TextView.class);
    medicineHaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medicine_not_have, "field 'tvMedicineNotHave' and method 'onViewClicked'");
    target.tvMedicineNotHave = Utils.castView(view, R.id.tv_medicine_not_have, "field 'tvMedicineNotHave'", TextView.class);
    medicineNotHaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allergy_have, "field 'tvAllergyHave' and method 'onViewClicked'");
    target.tvAllergyHave = Utils.castView(view, R.id.tv_allergy_have, "field 'tvAllergyHave'", TextView.class);
    allergyHaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allergy_not_have, "field 'tvAllergyNotHave' and method 'onViewClicked'");
    target.tvAllergyNotHave = Utils.castView(view, R.id.tv_allergy_not_have, "field 'tvAllergyNotHave'", TextView.class);
    allergyNotHaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hospital_no_have, "field 'tvHospitalNoHave' and method 'onViewClicked'");
    target.tvHospitalNoHave = Utils.castView(view, R.id.tv_hospital_no_have, "field 'tvHospitalNoHave'", TextView.class);
    hospitalNoHaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hospital_no_not_have, "field 'tvHospitalNoNotHave' and method 'onViewClicked'");
    target.tvHospitalNoNotHave = Utils.castView(view, R.id.tv_hospital_no_not_have, "field 'tvHospitalNoNotHave'", TextView.class);
    hospitalNoNotHaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description texts, the web view and the result edit fields get no listeners, so this
    // class does not react to taps on them or edits to them.
    target.my_disease_history_have_des = Utils.findRequiredViewAsType(source, R.id.tv_my_disease_history_have_des, "field 'my_disease_history_have_des'", TextView.class);
    target.my_surgery_have_des = Utils.findRequiredViewAsType(source, R.id.tv_my_surgery_have_des, "field 'my_surgery_have_des'", TextView.class);
    target.medicine_have_des = Utils.findRequiredViewAsType(source, R.id.tv_medicine_have_des, "field 'medicine_have_des'", TextView.class);
    target.allergy_have_des = Utils.findRequiredViewAsType(source, R.id.tv_allergy_have_des, "field 'allergy_have_des'", TextView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.wv_wcj_appointment, "field 'web'", WebView.class);
    target.etHospitalNoResult = Utils.findRequiredViewAsType(source, R.id.et_hospital_no_result, "field 'etHospitalNoResult'", EditText.class);
    target.etMyDiseaseHistoryResult = Utils.findRequiredViewAsType(source, R.id.et_my_disease_history_result, "field 'etMyDiseaseHistoryResult'", EditText.class);
    target.etMySurgeryResult = Utils.findRequiredViewAsType(source, R.id.et_my_surgery_result, "field 'etMySurgeryResult'", EditText.class);
    target.etMedicineResult = Utils.findRequiredViewAsType(source, R.id.et_medicine_result, "field 'etMedicineResult'", EditText.class);
    target.etAllergyResult = Utils.findRequiredViewAsType(source, R.id.et_allergy_result, "field 'etAllergyResult'", EditText.class);
    // The three image views route to the same onViewClicked as the text choices, so that method
    // also has to handle their ids.
    view = Utils.findRequiredView(source, R.id.iv_one_cardiogram_image, "field 'ivElect' and method 'onViewClicked'");
    target.ivElect = Utils.castView(view, R.id.iv_one_cardiogram_image, "field 'ivElect'", ImageView.class);
    electImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ColourDopplerUltrasound_image, "field 'ivColor' and method 'onViewClicked'");
    target.ivColor = Utils.castView(view, R.id.iv_ColourDopplerUltrasound_image, "field 'ivColor'", ImageView.class);
    colorImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Fourinfections_image, "field 'ivInfection' and method 'onViewClicked'");
    target.ivInfection = Utils.castView(view, R.id.iv_Fourinfections_image, "field 'ivInfection'", ImageView.class);
    infectionImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvOtherImg = Utils.findRequiredViewAsType(source, R.id.rv_other_img, "field 'rvOtherImg'", RecyclerView.class);
    target.rvReportImg = Utils.findRequiredViewAsType(source, R.id.rv_report_img, "field 'rvReportImg'", RecyclerView.class);
    // The disagree and agree buttons are bound only for their clicks. The message names just the
    // method, and no activity field receives them.
    view = Utils.findRequiredView(source, R.id.btn_appNotice_disagree, "method 'onViewClicked'");
    disagreeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_appNotice_agree, "method 'onViewClicked'");
    agreeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A subclass that overrides unbind has to call this version.
   */
  @CallSuper
  @Override
  public void unbind() {
    AppointmentNoticeActivity target = this.target;
    // The guard is checked and cleared before anything else, so a second call fails here without
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 26 activity fields set in the constructor are nulled, so the activity cannot reach the
    // views after this point.
    target.tvProject = null;
    target.tvMyDiseaseHistoryHave = null;
    target.tvMyDiseaseHistoryNotHave = null;
    target.tvMySurgeryHave = null;
    target.tvMySurgeryNotHave = null;
    target.tvMedicineHave = null;
    target.tvMedicineNotHave = null;
    target.tvAllergyHave = null;
    target.tvAllergyNotHave = null;
    target.tvHospitalNoHave = null;
    target.tvHospitalNoNotHave = null;
    target.my_disease_history_have_des = null;
    target.my_surgery_have_des = null;
    target.medicine_have_des = null;
    target.allergy_have_des = null;
    target.web = null;
    target.etHospitalNoResult = null;
    target.etMyDiseaseHistoryResult = null;
    target.etMySurgeryResult = null;
    target.etMedicineResult = null;
    target.etAllergyResult = null;
    target.ivElect = null;
    target.ivColor = null;
    target.ivInfection = null;
    target.rvOtherImg = null;
    target.rvReportImg = null;

    // Listeners are removed as well as references dropped, because each anonymous listener holds
    // the activity and would keep it reachable through its view.
    diseaseHistoryHaveView.setOnClickListener(null);
    diseaseHistoryHaveView = null;
    diseaseHistoryNotHaveView.setOnClickListener(null);
    diseaseHistoryNotHaveView = null;
    surgeryHaveView.setOnClickListener(null);
    surgeryHaveView = null;
    surgeryNotHaveView.setOnClickListener(null);
    surgeryNotHaveView = null;
    medicineHaveView.setOnClickListener(null);
    medicineHaveView = null;
    medicineNotHaveView.setOnClickListener(null);
    medicineNotHaveView = null;
    allergyHaveView.setOnClickListener(null);
    allergyHaveView = null;
    allergyNotHaveView.setOnClickListener(null);
    allergyNotHaveView = null;
    hospitalNoHaveView.setOnClickListener(null);
    hospitalNoHaveView = null;
    hospitalNoNotHaveView.setOnClickListener(null);
    hospitalNoNotHaveView = null;
    electImageView.setOnClickListener(null);
    electImageView = null;
    colorImageView.setOnClickListener(null);
    colorImageView = null;
    infectionImageView.setOnClickListener(null);
    infectionImageView = null;
    disagreeButton.setOnClickListener(null);
    disagreeButton = null;
    agreeButton.setOnClickListener(null);
    agreeButton = null;
  }
}
