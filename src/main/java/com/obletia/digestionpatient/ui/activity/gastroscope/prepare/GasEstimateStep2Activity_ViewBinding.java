/*
 * Connects GasEstimateStep2Activity's annotated fields to the views in its layout by id. It also
 * routes clicks on four views to onViewClicked through DebouncingOnClickListener. The constructor
 * does all the lookups, and unbind reverses them by clearing the fields and listeners.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CommonTextView;
import com.obletia.digestionpatient.R;

public class GasEstimateStep2Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private GasEstimateStep2Activity target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewPreviousPic;

  private View viewNextPic;

  private View viewScore;

  private View viewSubmit;

  @UiThread
  public GasEstimateStep2Activity_ViewBinding(GasEstimateStep2Activity target) {
    // Uses the window's decor view as the root, so every id below is searched within the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GasEstimateStep2Activity_ViewBinding(final GasEstimateStep2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // description names the field in that error.
    target.scroll_gas_area = Utils.findRequiredViewAsType(source, R.id.scroll_gas_step2_compare_area, "field 'scroll_gas_area'", ScrollView.class);
    target.right_show_pic = Utils.findRequiredViewAsType(source, R.id.scroll_exist_pic, "field 'right_show_pic'", ImageView.class);
    target.showPic = Utils.findRequiredViewAsType(source, R.id.gas_step2_pesonally_pic, "field 'showPic'", ImageView.class);
    target.layout_dailog_info = Utils.findRequiredViewAsType(source, R.id.dialog_refresh_info, "field 'layout_dailog_info'", LinearLayout.class);
    target.intoScore = Utils.findRequiredViewAsType(source, R.id.gas_step2_score, "field 'intoScore'", EditText.class);
    view = Utils.findRequiredView(source, R.id.gas_step2_next_pic, "field 'nextPic' and method 'onViewClicked'");
    target.nextPic = Utils.castView(view, R.id.gas_step2_next_pic, "field 'nextPic'", CommonTextView.class);
    viewNextPic = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has
    // finished posting, which limits double submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_gas_step2_score, "field 'lvGasStep2Score' and method 'onViewClicked'");
    target.lvGasStep2Score = Utils.castView(view, R.id.lv_gas_step2_score, "field 'lvGasStep2Score'", LinearLayout.class);
    viewScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The previous-arrow and submit views have no field in the activity; only their click handler
    // is bound.
    view = Utils.findRequiredView(source, R.id.gas_step2_previous_pic, "method 'onViewClicked'");
    viewPreviousPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gas_estimate_step2, "method 'onViewClicked'");
    viewSubmit = view;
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
    GasEstimateStep2Activity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll_gas_area = null;
    target.right_show_pic = null;
    target.showPic = null;
    target.layout_dailog_info = null;
    target.intoScore = null;
    target.nextPic = null;
    target.lvGasStep2Score = null;

    // Removing the listeners releases their references to the activity so it can be
    // garbage-collected.
    viewNextPic.setOnClickListener(null);
    viewNextPic = null;
    viewScore.setOnClickListener(null);
    viewScore = null;
    viewPreviousPic.setOnClickListener(null);
    viewPreviousPic = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
