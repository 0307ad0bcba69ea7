/*
 * Connects the reservation activity to its layout by finding each view by id under a source view,
 * checking its type, and storing it in the activity's fields. Eleven of these views also get
 * debounced click listeners that call back into the activity: most call onViewClicked with the
 * clicked view, and three call prvClick, reservation or nextClick. Those eleven clickable views
 * are also kept in this object's own fields, so unbind can detach their listeners later. Create
 * the binding once, after the layout is in place, and call unbind exactly once when the views are
 * no longer needed.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.view.CalendarTableView;
import com.obletia.digestionpatient.ui.view.RatingBar;
import com.obletia.digestionpatient.ui.view.VisitStepView;

public class ReservationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; it stays non-null until unbind, and null afterwards
   * marks the binding as cleared.
   */
  private ReservationActivity target;

  /**
   * This field and the ten below it exist only so unbind can reach each clickable view again and
   * remove its listener; the activity's own fields are nulled first and some clickable views have
   * no activity field at all.
   */
  private View viewSelectPatient;

  private View viewNextStep;

  private View viewTime;

  private View viewCalendarPrev;

  private View viewQrCode;

  private View viewRelease;

  private View viewCancel;

  private View viewComplete;

  private View viewShowReport;

  private View viewReservation;

  private View viewReservationNext;

  @UiThread
  public ReservationActivity_ViewBinding(ReservationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationActivity_ViewBinding(final ReservationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is absent; the quoted description names the field
    // and handler so the failure message points at what was expected.
    view = Utils.findRequiredView(source, R.id.tv_select_patient, "field 'mTvSelectPatient' and method 'onViewClicked'");
    // castView checks the found view against the expected class and reports the same field name if
    // the type differs.
    target.mTvSelectPatient = Utils.castView(view, R.id.tv_select_patient, "field 'mTvSelectPatient'", SuperTextView.class);
    viewSelectPatient = view;
    // Butter Knife's debouncing listener suppresses rapid repeated clicks, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can branch on its id; ten views
        // share this handler and differ only by id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use the combined lookup-and-cast call and are not remembered
    // here, since unbind only has to null the activity's field.
    target.mEditmessage = Utils.findRequiredViewAsType(source, R.id.editmessage, "field 'mEditmessage'", EditText.class);
    target.rv_reservation_img = Utils.findRequiredViewAsType(source, R.id.rv_reservation_img, "field 'rv_reservation_img'", RecyclerView.class);
    target.mVsvStep = Utils.findRequiredViewAsType(source, R.id.vsv_step, "field 'mVsvStep'", VisitStepView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onViewClicked'");
    target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", SuperButton.class);
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlSickDesc = Utils.findRequiredViewAsType(source, R.id.ll_sick_desc, "field 'mLlSickDesc'", LinearLayout.class);
    target.mLlReservationPay = Utils.findRequiredViewAsType(source, R.id.ll_reservation_pay, "field 'mLlReservationPay'", LinearLayout.class);
    target.mLlOfflineResult = Utils.findRequiredViewAsType(source, R.id.ll_offline_result, "field 'mLlOfflineResult'", LinearLayout.class);
    target.mLlDoctorRating = Utils.findRequiredViewAsType(source, R.id.ll_doctor_rating, "field 'mLlDoctorRating'", LinearLayout.class);
    // Field names do not always match their ids (for example tv_hospital is bound to
    // tv_doctor_detail_time), so when changing the layout, follow the id string rather than the
    // field name.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_doctor_detail, "field 'iv_avatar'", ImageView.class);
    target.tv_Name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_detail_name, "field 'tv_Name'", TextView.class);
    target.tv_Department = Utils.findRequiredViewAsType(source, R.id.tv_doctor_detail_department, "field 'tv_Department'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_doctor_detail_time, "field 'tv_hospital'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_reservation_addr, "field 'tv_addr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reservation_time, "field 'tv_Time' and method 'onViewClicked'");
    target.tv_Time = Utils.castView(view, R.id.tv_reservation_time, "field 'tv_Time'", SuperTextView.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_calendar = Utils.findRequiredViewAsType(source, R.id.ll_reservation_calendar, "field 'll_calendar'", LinearLayout.class);
    // This view routes to prvClick, which takes no argument, so the clicked view is dropped.
    view = Utils.findRequiredView(source, R.id.tv_reservation_prv, "field 'tv_calendar_prv' and method 'prvClick'");
    target.tv_calendar_prv = Utils.castView(view, R.id.tv_reservation_prv, "field 'tv_calendar_prv'", TextView.class);
    viewCalendarPrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prvClick();
      }
    });
    target.tv_calendar_duration = Utils.findRequiredViewAsType(source, R.id.tv_reservation_duration, "field 'tv_calendar_duration'", TextView.class);
    // ctv is the calendar table inside ll_calendar; prvClick and nextClick are the handlers for
    // the two calendar navigation views.
    target.ctv = Utils.findRequiredViewAsType(source, R.id.calendar_reservation, "field 'ctv'", CalendarTableView.class);
    target.iv_PatientAvatar = Utils.findRequiredViewAsType(source, R.id.iv_reservation_avatar, "field 'iv_PatientAvatar'", ImageView.class);
    target.tv_PatientName = Utils.findRequiredViewAsType(source, R.id.tv_reservation_patient_name, "field 'tv_PatientName'", TextView.class);
    target.tv_PatientAge = Utils.findRequiredViewAsType(source, R.id.tv_reservation_patient_age, "field 'tv_PatientAge'", TextView.class);
    target.tv_PatientGender = Utils.findRequiredViewAsType(source, R.id.tv_reservation_patient_gender, "field 'tv_PatientGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_reservation_qrCode, "field 'iv_QrCode' and method 'onViewClicked'");
    target.iv_QrCode = Utils.castView(view, R.id.iv_reservation_qrCode, "field 'iv_QrCode'", ImageView.class);
    viewQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_QrCode = Utils.findRequiredViewAsType(source, R.id.ll_reservation_qrCode, "field 'll_QrCode'", LinearLayout.class);
    target.tvReservationAbout = Utils.findRequiredViewAsType(source, R.id.tv_reservation_about, "field 'tvReservationAbout'", TextView.class);
    target.tv_TreatmentType = Utils.findRequiredViewAsType(source, R.id.tv_reservation_treatment_type, "field 'tv_TreatmentType'", TextView.class);
    target.tv_TreatmentState = Utils.findRequiredViewAsType(source, R.id.tv_reservation_treatment_state, "field 'tv_TreatmentState'", TextView.class);
    target.tv_TreatmentDisease = Utils.findRequiredViewAsType(source, R.id.tv_reservation_treatment_disease, "field 'tv_TreatmentDisease'", TextView.class);
    target.rv_Img = Utils.findRequiredViewAsType(source, R.id.rv_reservation_treatment_img, "field 'rv_Img'", RecyclerView.class);
    target.tv_Expert = Utils.findRequiredViewAsType(source, R.id.tv_reservation_expert, "field 'tv_Expert'", TextView.class);
    target.tv_CommentAddr = Utils.findRequiredViewAsType(source, R.id.tv_doctor_comment_addr, "field 'tv_CommentAddr'", TextView.class);
    target.et_CommentContent = Utils.findRequiredViewAsType(source, R.id.et_doctor_comment_content, "field 'et_CommentContent'", EditText.class);
    target.rb_Comment = Utils.findRequiredViewAsType(source, R.id.rb_doctor_comment, "field 'rb_Comment'", RatingBar.class);
    target.rbCommentRecord = Utils.findRequiredViewAsType(source, R.id.rb_doctor_comment_record, "field 'rbCommentRecord'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'btn_release' and method 'onViewClicked'");
    target.btn_release = Utils.castView(view, R.id.btn_release, "field 'btn_release'", SuperButton.class);
    viewRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id is spelled btn_reservation_cancle while the field is btn_cancel; both
    // spellings must stay as they are to keep this binding working.
    view = Utils.findRequiredView(source, R.id.btn_reservation_cancle, "field 'btn_cancel' and method 'onViewClicked'");
    target.btn_cancel = Utils.castView(view, R.id.btn_reservation_cancle, "field 'btn_cancel'", SuperButton.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reservation_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_reservation_complete, "field 'btnComplete'", SuperButton.class);
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_Offline = Utils.findRequiredViewAsType(source, R.id.iv_doctor_offline, "field 'iv_Offline'", ImageView.class);
    target.tv_OfflineName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_offline_name, "field 'tv_OfflineName'", TextView.class);
    target.tv_OfflineDepartment = Utils.findRequiredViewAsType(source, R.id.tv_doctor_offline_department, "field 'tv_OfflineDepartment'", TextView.class);
    target.tv_OfflineHospital = Utils.findRequiredViewAsType(source, R.id.tv_doctor_offline_hospital, "field 'tv_OfflineHospital'", TextView.class);
    target.iv_Comment = Utils.findRequiredViewAsType(source, R.id.iv_doctor_comment, "field 'iv_Comment'", ImageView.class);
    target.tv_CommentName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_comment_name, "field 'tv_CommentName'", TextView.class);
    target.tv_CommentDepartment = Utils.findRequiredViewAsType(source, R.id.tv_doctor_comment_department, "field 'tv_CommentDepartment'", TextView.class);
    target.tv_CommentHospital = Utils.findRequiredViewAsType(source, R.id.tv_doctor_comment_hospital, "field 'tv_CommentHospital'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_show_report, "field 'btnShowReport' and method 'onViewClicked'");
    // Despite its button-like id, btnShowReport is cast to TextView, so the layout view must be a
    // TextView or a subclass of it.
    target.btnShowReport = Utils.castView(view, R.id.btn_show_report, "field 'btnShowReport'", TextView.class);
    viewShowReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the next are bound only for a click method, with no activity field, so the
    // local field here is the only reference to them.
    view = Utils.findRequiredView(source, R.id.btn_reservation, "method 'reservation'");
    viewReservation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // reservation takes no argument, unlike the shared onViewClicked handler.
        target.reservation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reservation_next, "method 'nextClick'");
    viewReservationNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the field resets means the binding no longer counts as active
    // even though cleanup is still in progress.
    this.target = null;

    // Nulling the activity's fields lets the views be released while the activity object itself
    // stays alive.
    target.mTvSelectPatient = null;
    target.mEditmessage = null;
    target.rv_reservation_img = null;
    target.mVsvStep = null;
    target.mBtnNextStep = null;
    target.mLlSickDesc = null;
    target.mLlReservationPay = null;
    target.mLlOfflineResult = null;
    target.mLlDoctorRating = null;
    target.iv_avatar = null;
    target.tv_Name = null;
    target.tv_Department = null;
    target.tv_hospital = null;
    target.tv_addr = null;
    target.tv_Time = null;
    target.ll_calendar = null;
    target.tv_calendar_prv = null;
    target.tv_calendar_duration = null;
    target.ctv = null;
    target.iv_PatientAvatar = null;
    target.tv_PatientName = null;
    target.tv_PatientAge = null;
    target.tv_PatientGender = null;
    target.iv_QrCode = null;
    target.ll_QrCode = null;
    target.tvReservationAbout = null;
    target.tv_TreatmentType = null;
    target.tv_TreatmentState = null;
    target.tv_TreatmentDisease = null;
    target.rv_Img = null;
    target.tv_Expert = null;
    target.tv_CommentAddr = null;
    target.et_CommentContent = null;
    target.rb_Comment = null;
    target.rbCommentRecord = null;
    target.btn_release = null;
    target.btn_cancel = null;
    target.btnComplete = null;
    target.iv_Offline = null;
    target.tv_OfflineName = null;
    target.tv_OfflineDepartment = null;
    target.tv_OfflineHospital = null;
    target.iv_Comment = null;
    target.tv_CommentName = null;
    target.tv_CommentDepartment = null;
    target.tv_CommentHospital = null;
    target.btnShowReport = null;

    // Each anonymous listener captures the activity, so it must be removed from its view;
    // otherwise the views would keep the activity reachable.
    viewSelectPatient.setOnClickListener(null);
    viewSelectPatient = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewCalendarPrev.setOnClickListener(null);
    viewCalendarPrev = null;
    viewQrCode.setOnClickListener(null);
    viewQrCode = null;
    viewRelease.setOnClickListener(null);
    viewRelease = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewShowReport.setOnClickListener(null);
    viewShowReport = null;
    viewReservation.setOnClickListener(null);
    viewReservation = null;
    viewReservationNext.setOnClickListener(null);
    viewReservationNext = null;
  }
}
