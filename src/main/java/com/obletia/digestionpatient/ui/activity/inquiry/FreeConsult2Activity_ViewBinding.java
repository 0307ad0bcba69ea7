/*
 * Connects FreeConsult2Activity's fields to views under a root view, sends clicks on the next
 * button and the add-hospital link to onViewClicked, and disconnects all of it in unbind. Every
 * lookup is required, so a layout missing one of these ids makes construction fail with an error
 * naming the field. The two choice tabs are not wired here; the activity sets their listener
 * itself.
 */
package com.obletia.digestionpatient.ui.activity.inquiry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.obletia.digestionpatient.R;

public class FreeConsult2Activity_ViewBinding implements Unbinder {
  private FreeConsult2Activity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View viewNextStep;

  private View viewAddHospital;

  @UiThread
  public FreeConsult2Activity_ViewBinding(FreeConsult2Activity target) {
    // Roots the lookup at the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeConsult2Activity_ViewBinding(final FreeConsult2Activity target, View source) {
    this.target = target;

    View view;
    target.mTvVisited = Utils.findRequiredViewAsType(source, R.id.tv_visited, "field 'mTvVisited'", TextView.class);
    target.mTvNotVisited = Utils.findRequiredViewAsType(source, R.id.tv_not_visited, "field 'mTvNotVisited'", TextView.class);
    // Fetched as a plain View so the same reference can be stored and given a listener, then cast
    // to SuperButton for the field.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onViewClicked'");
    target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", SuperButton.class);
    viewNextStep = view;
    // The debouncing listener ignores a click that follows another right away, so a quick double
    // tap does not open the next page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlConsult2 = Utils.findRequiredViewAsType(source, R.id.ll_consult_2, "field 'mLlConsult2'", LinearLayout.class);
    target.mLinearLayoutContainer = Utils.findRequiredViewAsType(source, R.id.ll_ill_container, "field 'mLinearLayoutContainer'", LinearLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_hospital, "field 'mTvAddHospitalInfo' and method 'onViewClicked'");
    target.mTvAddHospitalInfo = Utils.castView(view, R.id.tv_add_hospital, "field 'mTvAddHospitalInfo'", TextView.class);
    viewAddHospital = view;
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
    FreeConsult2Activity target = this.target;
    // A second call fails here because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVisited = null;
    target.mTvNotVisited = null;
    target.mBtnNextStep = null;
    target.mLlConsult2 = null;
    target.mLinearLayoutContainer = null;
    target.mContainer = null;
    target.mTvAddHospitalInfo = null;

    // Removing the listeners stops the stored views from calling back into the released activity.
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewAddHospital.setOnClickListener(null);
    viewAddHospital = null;
  }
}
