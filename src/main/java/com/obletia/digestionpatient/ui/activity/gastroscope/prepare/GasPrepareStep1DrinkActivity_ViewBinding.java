/*
 * Connects the drink-step activity's view fields to views in its layout and sends clicks on four
 * views to the activity's onViewClicked. The constructor looks up each view by id under a root
 * view and casts it to the field's type. For each clickable view it also keeps a reference, so
 * unbind can later detach that view's listener. unbind must run at most once: it clears the
 * activity's fields and listeners, and a second call throws.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.obletia.digestionpatient.R;

public class GasPrepareStep1DrinkActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private GasPrepareStep1DrinkActivity target;

  /**
   * Kept only so unbind can remove the click listener; the next three View fields serve the same
   * purpose for their views.
   */
  private View evaluateView;

  private View drinkOverView;

  private View drinkRecordView;

  private View guideView;

  @UiThread
  public GasPrepareStep1DrinkActivity_ViewBinding(GasPrepareStep1DrinkActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
    // the activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GasPrepareStep1DrinkActivity_ViewBinding(final GasPrepareStep1DrinkActivity target,
      View source) {
    this.target = target;

    // Fails when the id is missing or the view has another type; the quoted text names the field
    // in that error message.
    target.llDrinkHint = Utils.findRequiredViewAsType(source, R.id.ll_drink_hint, "field 'llDrinkHint'", LinearLayout.class);
    target.tvDrinkHintTime = Utils.findRequiredViewAsType(source, R.id.tv_drink_hint_time, "field 'tvDrinkHintTime'", TextView.class);
    target.tvDrinkHint = Utils.findRequiredViewAsType(source, R.id.tv_drink_hint, "field 'tvDrinkHint'", TextView.class);
    target.llNext = Utils.findRequiredViewAsType(source, R.id.ll_next, "field 'llNext'", LinearLayout.class);
    target.llMedicineCount = Utils.findRequiredViewAsType(source, R.id.ll_medicine_count, "field 'llMedicineCount'", LinearLayout.class);
    target.tvDrinkNextTime = Utils.findRequiredViewAsType(source, R.id.tv_drink_next_time, "field 'tvDrinkNextTime'", TextView.class);
    target.tvMedicineCount = Utils.findRequiredViewAsType(source, R.id.tv_medicine_count, "field 'tvMedicineCount'", TextView.class);
    target.ivDrinkWater = Utils.findRequiredViewAsType(source, R.id.iv_drink_water, "field 'ivDrinkWater'", ImageView.class);
    target.tvDrinkCountdown = Utils.findRequiredViewAsType(source, R.id.tv_drink_countdown, "field 'tvDrinkCountdown'", TextView.class);
    // Reused for the four clickable views in turn; each one is saved into its own field before the
    // variable is overwritten.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_evaluate, "field 'ivEvaluate' and method 'onViewClicked'");
    target.ivEvaluate = Utils.castView(view, R.id.iv_evaluate, "field 'ivEvaluate'", ImageView.class);
    evaluateView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, across every view using it, so a quick double tap reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_drink_over, "field 'btnDrinkOver' and method 'onViewClicked'");
    target.btnDrinkOver = Utils.castView(view, R.id.btn_drink_over, "field 'btnDrinkOver'", SuperButton.class);
    drinkOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_drink_record, "field 'btnDrinkRecord' and method 'onViewClicked'");
    target.btnDrinkRecord = Utils.castView(view, R.id.btn_drink_record, "field 'btnDrinkRecord'", SuperButton.class);
    drinkRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    target.ivCupProgress = Utils.findRequiredViewAsType(source, R.id.iv_cup_progress, "field 'ivCupProgress'", ImageView.class);
    // This view is bound only for its click handler; the activity has no field for it, so nothing
    // is assigned to target here.
    view = Utils.findRequiredView(source, R.id.st_prapare_guide, "method 'onViewClicked'");
    guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GasPrepareStep1DrinkActivity target = this.target;
    // Guards against a second unbind, since the listener fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDrinkHint = null;
    target.tvDrinkHintTime = null;
    target.tvDrinkHint = null;
    target.llNext = null;
    target.llMedicineCount = null;
    target.tvDrinkNextTime = null;
    target.tvMedicineCount = null;
    target.ivDrinkWater = null;
    target.tvDrinkCountdown = null;
    target.ivEvaluate = null;
    target.btnDrinkOver = null;
    target.btnDrinkRecord = null;
    target.llProgress = null;
    target.ivProgress = null;
    target.ivCupProgress = null;

    // Removing the listeners releases the anonymous listeners, which hold a reference to the
    // activity.
    evaluateView.setOnClickListener(null);
    evaluateView = null;
    drinkOverView.setOnClickListener(null);
    drinkOverView = null;
    drinkRecordView.setOnClickListener(null);
    drinkRecordView = null;
    guideView.setOnClickListener(null);
    guideView = null;
  }
}
