/*
 * Binds the views of GasEstimateInfoActivity from a view tree into its fields. Clicks on the right
 * nav image and on the evaluation frame go to the activity's onViewClicked. The constructor must
 * run on the UI thread after the layout is set, because every lookup is required and fails if the
 * view is absent. unbind reverses every assignment and may be called only once.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class GasEstimateInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; setting it to null marks the binding as cleared, so a second unbind
   * throws.
   */
  private GasEstimateInfoActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view that received it.
   */
  private View ivRightView;

  private View llEvaluationView;

  @UiThread
  public GasEstimateInfoActivity_ViewBinding(GasEstimateInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GasEstimateInfoActivity_ViewBinding(final GasEstimateInfoActivity target, View source) {
    this.target = target;

    View view;
    target.overorderCheckTime = Utils.findRequiredViewAsType(source, R.id.over_orderCheckTime, "field 'overorderCheckTime'", TextView.class);
    target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name, "field 'tvMedicineName'", TextView.class);
    // Fetched as a plain View first because the same instance is both cast into the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_nav_right, "field 'iv_Right' and method 'onViewClicked'");
    target.iv_Right = Utils.castView(view, R.id.iv_nav_right, "field 'iv_Right'", ImageView.class);
    ivRightView = view;
    // Both clickable views share one target method, which tells them apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'rvCommonList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_evaluation, "field 'll_evaluation' and method 'onViewClicked'");
    target.ll_evaluation = Utils.castView(view, R.id.ll_evaluation, "field 'll_evaluation'", FrameLayout.class);
    llEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GasEstimateInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overorderCheckTime = null;
    target.tvMedicineName = null;
    target.iv_Right = null;
    target.rvCommonList = null;
    target.ll_evaluation = null;

    // Listeners are removed before the references are dropped, so these views can no longer call
    // back into an activity whose fields are now null.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    llEvaluationView.setOnClickListener(null);
    llEvaluationView = null;
  }
}
