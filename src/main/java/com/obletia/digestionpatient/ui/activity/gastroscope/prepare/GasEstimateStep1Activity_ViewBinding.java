/*
 * Binds GasEstimateStep1Activity's prompt text, next button, animated image, upload image and
 * count button from a view tree. Clicks on the next button and on the upload image go to its
 * onViewClicked, which switches on the view id. Construction must follow setting the content view,
 * because every lookup is required. unbind clears the fields and listeners and may run only once.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class GasEstimateStep1Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value makes a repeated unbind throw.
   */
  private GasEstimateStep1Activity target;

  /**
   * Retained so unbind can remove the listener from the exact view it was set on.
   */
  private View btnStep1View;

  private View showGasPicView;

  @UiThread
  public GasEstimateStep1Activity_ViewBinding(GasEstimateStep1Activity target) {
    // Searches from the decor view, so it works only after the layout is in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GasEstimateStep1Activity_ViewBinding(final GasEstimateStep1Activity target, View source) {
    this.target = target;

    View view;
    target.show_prepare_time = Utils.findRequiredViewAsType(source, R.id.str_show_prepare_time, "field 'show_prepare_time'", TextView.class);
    // Fetched as a View first, so the same reference is cast into the field and kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.btn_gas_estimate_step1, "field 'btn_step1' and method 'onViewClicked'");
    target.btn_step1 = Utils.castView(view, R.id.btn_gas_estimate_step1, "field 'btn_step1'", Button.class);
    btnStep1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivShit = Utils.findRequiredViewAsType(source, R.id.iv_shit, "field 'ivShit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_gas_estimate_step1_upload_pic, "field 'show_gas_pic' and method 'onViewClicked'");
    target.show_gas_pic = Utils.castView(view, R.id.image_gas_estimate_step1_upload_pic, "field 'show_gas_pic'", ImageView.class);
    showGasPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound without a listener; the activity only sets its text.
    target.buttonDefecate = Utils.findRequiredViewAsType(source, R.id.button_defecate, "field 'buttonDefecate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GasEstimateStep1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.show_prepare_time = null;
    target.btn_step1 = null;
    target.ivShit = null;
    target.show_gas_pic = null;
    target.buttonDefecate = null;

    // Removing the listeners stops later clicks from reaching an activity whose view fields are
    // now null.
    btnStep1View.setOnClickListener(null);
    btnStep1View = null;
    showGasPicView.setOnClickListener(null);
    showGasPicView = null;
  }
}
