/*
 * Connects the entry screen's four menu rows and its hint text to fields on GastroEntryActivity.
 * The constructor looks up each row by id, casts it to LinearLayout and stores it on the activity.
 * It then gives the row a debouncing listener that passes the click to onViewClicked. The hint
 * view is bound as a field only and gets no listener. unbind clears the fields and listeners
 * exactly once and throws if it is called again.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class GastroEntryActivity_ViewBinding implements Unbinder {
  private GastroEntryActivity target;

  private View viewLlDrink;

  private View viewLlEvaluation;

  private View viewLlMental;

  private View viewLlDetail;

  @UiThread
  public GastroEntryActivity_ViewBinding(GastroEntryActivity target) {
    // Searches from the decor view, so any of these ids missing from the window's layout makes
    // construction fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GastroEntryActivity_ViewBinding(final GastroEntryActivity target, View source) {
    this.target = target;

    View view;
    // The raw view is fetched first so the same instance can be cast for the field and also kept
    // for the listener.
    view = Utils.findRequiredView(source, R.id.ll_drink, "field 'llDrink' and method 'onViewClicked'");
    target.llDrink = Utils.castView(view, R.id.ll_drink, "field 'llDrink'", LinearLayout.class);
    viewLlDrink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluation, "field 'llEvaluation' and method 'onViewClicked'");
    target.llEvaluation = Utils.castView(view, R.id.ll_evaluation, "field 'llEvaluation'", LinearLayout.class);
    viewLlEvaluation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mental, "field 'llMental' and method 'onViewClicked'");
    target.llMental = Utils.castView(view, R.id.ll_mental, "field 'llMental'", LinearLayout.class);
    viewLlMental = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_detail, "field 'llDetail' and method 'onViewClicked'");
    target.llDetail = Utils.castView(view, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    viewLlDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The hint text view is bound last and has no click handling, so unbind clears only its field.
    target.entryDrinkHint = Utils.findRequiredViewAsType(source, R.id.entry_drink_hint, "field 'entryDrinkHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GastroEntryActivity target = this.target;
    // A target that is already null shows an earlier unbind, and a second call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDrink = null;
    target.llEvaluation = null;
    target.llMental = null;
    target.llDetail = null;
    target.entryDrinkHint = null;

    // Each stored row view loses its listener, so later taps cannot reach onViewClicked on the
    // released activity.
    viewLlDrink.setOnClickListener(null);
    viewLlDrink = null;
    viewLlEvaluation.setOnClickListener(null);
    viewLlEvaluation = null;
    viewLlMental.setOnClickListener(null);
    viewLlMental = null;
    viewLlDetail.setOnClickListener(null);
    viewLlDetail = null;
  }
}
