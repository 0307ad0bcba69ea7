/*
 * Binds FreeConsult3Activity's fields to views found under a root view and routes clicks on the
 * next button and the dosage row to onViewClicked; unbind undoes both. Every lookup is required,
 * so a layout missing any of these ids makes construction fail with an error naming the field. The
 * save button, choice tabs and add link get their listeners in the activity itself, not here.
 */
package com.obletia.digestionpatient.ui.activity.inquiry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.obletia.digestionpatient.R;

public class FreeConsult3Activity_ViewBinding implements Unbinder {
  private FreeConsult3Activity target;

  /**
   * Stored so unbind can take back the click listener set on this view.
   */
  private View viewNextStep;

  private View viewWayDose;

  @UiThread
  public FreeConsult3Activity_ViewBinding(FreeConsult3Activity target) {
    // Uses the window's decor view as root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeConsult3Activity_ViewBinding(final FreeConsult3Activity target, View source) {
    this.target = target;

    View view;
    target.mTvHave = Utils.findRequiredViewAsType(source, R.id.tv_have, "field 'mTvHave'", TextView.class);
    target.mTvNotHave = Utils.findRequiredViewAsType(source, R.id.tv_not_have, "field 'mTvNotHave'", TextView.class);
    // Looked up as a plain View so the same reference can be stored and get a listener, then cast
    // to SuperButton for the field.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onViewClicked'");
    target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", SuperButton.class);
    viewNextStep = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap on next step does not open the next page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAddDrugs = Utils.findRequiredViewAsType(source, R.id.tv_add_drugs, "field 'mTvAddDrugs'", TextView.class);
    target.mLlDragContainer = Utils.findRequiredViewAsType(source, R.id.ll_drag_container, "field 'mLlDragContainer'", LinearLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
    target.mLlWayDoseContainer = Utils.findRequiredViewAsType(source, R.id.ll_way_dose_container, "field 'mLlWayDoseContainer'", LinearLayout.class);
    target.mRvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'mRvPicture'", RecyclerView.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", SuperButton.class);
    target.mEtDragName = Utils.findRequiredViewAsType(source, R.id.et_drag_name, "field 'mEtDragName'", EditText.class);
    // Same pattern as the next button: kept as a View for unbind and the listener, cast to
    // SuperTextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_way_dose, "field 'mTvWayDose' and method 'onViewClicked'");
    target.mTvWayDose = Utils.castView(view, R.id.tv_way_dose, "field 'mTvWayDose'", SuperTextView.class);
    viewWayDose = view;
    // Taps on the dosage row reach onViewClicked, which opens the dosage dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPictureUpload = Utils.findRequiredViewAsType(source, R.id.tv_picture_upload, "field 'mTvPictureUpload'", TextView.class);
    target.mLlWayDose = Utils.findRequiredViewAsType(source, R.id.ll_way_dose, "field 'mLlWayDose'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeConsult3Activity target = this.target;
    // A second call fails here because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every field reference lets the views be released with the layout.
    target.mTvHave = null;
    target.mTvNotHave = null;
    target.mBtnNextStep = null;
    target.mTvAddDrugs = null;
    target.mLlDragContainer = null;
    target.mContainer = null;
    target.mLlWayDoseContainer = null;
    target.mRvPicture = null;
    target.mBtnSave = null;
    target.mEtDragName = null;
    target.mTvWayDose = null;
    target.mTvPictureUpload = null;
    target.mLlWayDose = null;

    // Removing both listeners stops the stored views from calling onViewClicked on the released
    // activity.
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewWayDose.setOnClickListener(null);
    viewWayDose = null;
  }
}
