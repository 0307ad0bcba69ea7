/*
 * Connects SelectPatientActivity's next-step button and patient row to their fields and sends
 * clicks on both to onViewClicked. Binding needs the layout already in place, and unbind clears
 * the fields and listeners once; a second call throws.
 */
package com.obletia.digestionpatient.ui.activity.inquiry;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.obletia.digestionpatient.R;

/**
 * Binds the next-step button and the patient selector of SelectPatientActivity; unbind() undoes the
 * binding.
 */
public class SelectPatientActivity_ViewBinding implements Unbinder {
  private SelectPatientActivity target;

  private View viewNextStep;

  private View viewSelectPatient;

  @UiThread
  public SelectPatientActivity_ViewBinding(SelectPatientActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPatientActivity_ViewBinding(final SelectPatientActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is absent from the layout; castView also checks that the view
    // is a SuperButton.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onViewClicked'");
    target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", SuperButton.class);
    viewNextStep = view;
    // Debounced so rapid repeat taps are dropped instead of each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_patient, "field 'mTvSelectPatient' and method 'onViewClicked'");
    target.mTvSelectPatient = Utils.castView(view, R.id.tv_select_patient, "field 'mTvSelectPatient'", SuperTextView.class);
    viewSelectPatient = view;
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
    SelectPatientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so any repeat call fails the check
    // above.
    this.target = null;

    target.mBtnNextStep = null;
    target.mTvSelectPatient = null;

    // Detaches the listeners so clicks after unbind no longer reach the activity.
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewSelectPatient.setOnClickListener(null);
    viewSelectPatient = null;
  }
}
