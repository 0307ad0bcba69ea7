/*
 * Wires FreeConsult5Activity's annotated fields to views found under a root view and routes clicks
 * on the next-step button and the help row to onViewClicked. The constructor finds and casts each
 * view, and unbind reverses that work, so unbind must come after binding and may run only once.
 */
package com.obletia.digestionpatient.ui.activity.inquiry;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.obletia.digestionpatient.R;

/**
 * Binds two clickable views and two plain fields of FreeConsult5Activity; unbind() undoes all of it.
 */
public class FreeConsult5Activity_ViewBinding implements Unbinder {
  private FreeConsult5Activity target;

  private View viewNextStep;

  private View viewSelectHelp;

  @UiThread
  public FreeConsult5Activity_ViewBinding(FreeConsult5Activity target) {
    // With no root given, lookups search the activity's window decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeConsult5Activity_ViewBinding(final FreeConsult5Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so a layout lacking any of these ids fails at
    // bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onViewClicked'");
    target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", SuperButton.class);
    // Kept so unbind can still detach the listener after the target's field has been nulled.
    viewNextStep = view;
    // The debouncing listener drops rapid repeat clicks, limiting duplicate launches of the next
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtSimpleTitle = Utils.findRequiredViewAsType(source, R.id.et_simple_title, "field 'mEtSimpleTitle'", EditText.class);
    target.mTvDiseaseDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_disease_desc_2, "field 'mTvDiseaseDesc2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_help, "field 'mSelectHelp' and method 'onViewClicked'");
    target.mSelectHelp = Utils.castView(view, R.id.tv_select_help, "field 'mSelectHelp'", SuperTextView.class);
    viewSelectHelp = view;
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
    FreeConsult5Activity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNextStep = null;
    target.mEtSimpleTitle = null;
    target.mTvDiseaseDesc2 = null;
    target.mSelectHelp = null;

    // Listeners are removed so the views no longer call into the released activity.
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewSelectHelp.setOnClickListener(null);
    viewSelectHelp = null;
  }
}
