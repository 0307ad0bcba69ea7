/*
 * Finds the hospital reservation form's views inside a given view tree, stores them in the
 * activity's fields, and sends clicks on the time row, the patient row and the submit button to
 * the activity's single onViewClicked handler. The constructor does all binding at once, so the
 * fields are usable as soon as it returns. unbind reverses it one time only: it nulls the fields
 * and detaches the listeners.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.obletia.digestionpatient.R;

public class ReservationForHospitalActivity_ViewBinding implements Unbinder {
  private ReservationForHospitalActivity target;

  private View tvTimeView;

  private View tvSelectPatientView;

  private View btnRfhView;

  @UiThread
  public ReservationForHospitalActivity_ViewBinding(ReservationForHospitalActivity target) {
    // Binding from an Activity uses its window decor view as the search root, so every id below
    // must exist somewhere in the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationForHospitalActivity_ViewBinding(final ReservationForHospitalActivity target,
      View source) {
    this.target = target;

    target.etMessage = Utils.findRequiredViewAsType(source, R.id.editmessage, "field 'etMessage'", EditText.class);
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_reservation_hospital_img, "field 'rv_img'", RecyclerView.class);
    // The description string appears only in the exception thrown when the id is absent or, in
    // castView, of the wrong type, and it names both the field and the click method tied to this
    // view.
    View view = Utils.findRequiredView(source, R.id.tv_rfh_time, "field 'tv_Time' and method 'onViewClicked'");
    target.tv_Time = Utils.castView(view, R.id.tv_rfh_time, "field 'tv_Time'", SuperTextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_patient, "field 'mTvSelectPatient' and method 'onViewClicked'");
    target.mTvSelectPatient = Utils.castView(view, R.id.tv_select_patient, "field 'mTvSelectPatient'", SuperTextView.class);
    tvSelectPatientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtMedicalInsuranceNum = Utils.findRequiredViewAsType(source, R.id.et_medical_insurance_num, "field 'mEtMedicalInsuranceNum'", EditText.class);
    target.mEtMedicalInsuranceRate = Utils.findRequiredViewAsType(source, R.id.et_medical_insurance_rate, "field 'mEtMedicalInsuranceRate'", EditText.class);
    // The submit button is looked up only to attach the listener; no activity field holds it, so
    // unbind has nothing on the target to clear for it.
    view = Utils.findRequiredView(source, R.id.btn_rfh, "method 'onViewClicked'");
    btnRfhView = view;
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
    ReservationForHospitalActivity target = this.target;
    // Nulling target before anything else makes unbind one-shot: a second call fails here instead
    // of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMessage = null;
    target.rv_img = null;
    target.tv_Time = null;
    target.mTvSelectPatient = null;
    target.mEtMedicalInsuranceNum = null;
    target.mEtMedicalInsuranceRate = null;

    // Detaching the listeners stops these views from holding the anonymous listeners, which
    // capture the activity.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvSelectPatientView.setOnClickListener(null);
    tvSelectPatientView = null;
    btnRfhView.setOnClickListener(null);
    btnRfhView = null;
  }
}
