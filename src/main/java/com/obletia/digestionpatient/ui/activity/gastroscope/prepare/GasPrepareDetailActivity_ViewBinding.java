/*
 * Connects GasPrepareDetailActivity to its layout: the constructor looks up each view by id,
 * stores it in the matching activity field and sends clicks on the three tab views to
 * onViewClicked. unbind clears those fields and listeners, and a second call is rejected.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.obletia.digestionpatient.R;

public class GasPrepareDetailActivity_ViewBinding implements Unbinder {
  private GasPrepareDetailActivity target;

  /**
   * The click views are kept here as well, because unbind nulls the activity fields before it
   * removes the listeners.
   */
  private View viewLvScore;

  private View viewLvWalk;

  private View viewLvDrink;

  @UiThread
  public GasPrepareDetailActivity_ViewBinding(GasPrepareDetailActivity target) {
    // This constructor uses the window's decor view as the root that all ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GasPrepareDetailActivity_ViewBinding(final GasPrepareDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.svParent = Utils.findRequiredViewAsType(source, R.id.sv_parent, "field 'svParent'", ScrollView.class);
    target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name, "field 'tvMedicineName'", TextView.class);
    target.chartPrepareWalk = Utils.findRequiredViewAsType(source, R.id.chart_prepare_walk, "field 'chartPrepareWalk'", CombinedChart.class);
    target.chartPrepareScore = Utils.findRequiredViewAsType(source, R.id.chart_prepare_score, "field 'chartPrepareScore'", CombinedChart.class);
    target.chartPrepareDrink = Utils.findRequiredViewAsType(source, R.id.chart_prepare_drink, "field 'chartPrepareDrink'", CombinedChart.class);
    target.lvPrepareImgs = Utils.findRequiredViewAsType(source, R.id.lv_prepare_imgs, "field 'lvPrepareImgs'", ListView.class);
    view = Utils.findRequiredView(source, R.id.lv_score, "field 'lvScore' and method 'onViewClicked'");
    target.lvScore = view;
    viewLvScore = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_walk, "field 'lvWalk' and method 'onViewClicked'");
    target.lvWalk = view;
    viewLvWalk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_drink, "field 'lvDrink' and method 'onViewClicked'");
    target.lvDrink = view;
    viewLvDrink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPrepareImgs = Utils.findRequiredView(source, R.id.ll_prepare_imgs, "field 'llPrepareImgs'");
    target.imgWalk = Utils.findRequiredViewAsType(source, R.id.img_walk, "field 'imgWalk'", ImageView.class);
    target.imgScore = Utils.findRequiredViewAsType(source, R.id.img_score, "field 'imgScore'", ImageView.class);
    target.imgDrink = Utils.findRequiredViewAsType(source, R.id.img_drink, "field 'imgDrink'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GasPrepareDetailActivity target = this.target;
    // target being null marks bindings that were already cleared, so a second unbind throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svParent = null;
    target.tvMedicineName = null;
    target.chartPrepareWalk = null;
    target.chartPrepareScore = null;
    target.chartPrepareDrink = null;
    target.lvPrepareImgs = null;
    target.lvScore = null;
    target.lvWalk = null;
    target.lvDrink = null;
    target.llPrepareImgs = null;
    target.imgWalk = null;
    target.imgScore = null;
    target.imgDrink = null;

    // The anonymous listeners hold the final target, so removing them stops the views from keeping
    // the activity referenced.
    viewLvScore.setOnClickListener(null);
    viewLvScore = null;
    viewLvWalk.setOnClickListener(null);
    viewLvWalk = null;
    viewLvDrink.setOnClickListener(null);
    viewLvDrink = null;
  }
}
