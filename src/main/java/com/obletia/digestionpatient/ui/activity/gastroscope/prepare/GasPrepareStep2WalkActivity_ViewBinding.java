/*
 * Connects the walking step screen's views to fields on GasPrepareStep2WalkActivity and sends
 * clicks on three of them to its onViewClicked method. The constructor finds each view by id under
 * a root view, casts it to the field's type and stores it on the activity. Three clickable views
 * also get a debouncing Butter Knife listener. unbind reverses this once: it clears the fields,
 * removes the listeners and drops the activity reference, so a second call throws.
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

public class GasPrepareStep2WalkActivity_ViewBinding implements Unbinder {
  private GasPrepareStep2WalkActivity target;

  /**
   * Holds the raw view that received a listener, so unbind can detach it after the activity field
   * for the same view has been nulled.
   */
  private View viewIvEvaluate;

  private View viewBtnDrink;

  private View viewStPrapareGuide;

  @UiThread
  public GasPrepareStep2WalkActivity_ViewBinding(GasPrepareStep2WalkActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist somewhere in
    // the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GasPrepareStep2WalkActivity_ViewBinding(final GasPrepareStep2WalkActivity target,
      View source) {
    this.target = target;

    View view;
    target.llNext = Utils.findRequiredViewAsType(source, R.id.ll_next, "field 'llNext'", LinearLayout.class);
    target.llWalkCounter = Utils.findRequiredViewAsType(source, R.id.ll_walk_counter, "field 'llWalkCounter'", LinearLayout.class);
    target.tvDrinkNextTime = Utils.findRequiredViewAsType(source, R.id.tv_drink_next_time, "field 'tvDrinkNextTime'", TextView.class);
    target.ivWalk = Utils.findRequiredViewAsType(source, R.id.iv_walk, "field 'ivWalk'", ImageView.class);
    target.tvDrinkCountdown = Utils.findRequiredViewAsType(source, R.id.tv_drink_countdown, "field 'tvDrinkCountdown'", TextView.class);
    target.tvWalk = Utils.findRequiredViewAsType(source, R.id.tv_walk, "field 'tvWalk'", TextView.class);
    target.tvWalkHint = Utils.findRequiredViewAsType(source, R.id.tv_walk_hint, "field 'tvWalkHint'", TextView.class);
    // The lookup and the cast are split so the uncast view can keep the listener; the text names
    // both the field and the method in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_evaluate, "field 'ivEvaluate' and method 'onViewClicked'");
    target.ivEvaluate = Utils.castView(view, R.id.iv_evaluate, "field 'ivEvaluate'", ImageView.class);
    viewIvEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_drink, "field 'btnDrink' and method 'onViewClicked'");
    target.btnDrink = Utils.castView(view, R.id.btn_drink, "field 'btnDrink'", SuperButton.class);
    viewBtnDrink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDrinkHintTime = Utils.findRequiredViewAsType(source, R.id.tv_drink_hint_time, "field 'tvDrinkHintTime'", TextView.class);
    // This view has no activity field; it is looked up only so its clicks reach onViewClicked, and
    // it is kept in viewStPrapareGuide for later detaching.
    view = Utils.findRequiredView(source, R.id.st_prapare_guide, "method 'onViewClicked'");
    viewStPrapareGuide = view;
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
    GasPrepareStep2WalkActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNext = null;
    target.llWalkCounter = null;
    target.tvDrinkNextTime = null;
    target.ivWalk = null;
    target.tvDrinkCountdown = null;
    target.tvWalk = null;
    target.tvWalkHint = null;
    target.ivEvaluate = null;
    target.btnDrink = null;
    target.tvDrinkHintTime = null;

    // Removing the listeners stops the views from calling back into an activity whose fields are
    // now null.
    viewIvEvaluate.setOnClickListener(null);
    viewIvEvaluate = null;
    viewBtnDrink.setOnClickListener(null);
    viewBtnDrink = null;
    viewStPrapareGuide.setOnClickListener(null);
    viewStPrapareGuide = null;
  }
}
