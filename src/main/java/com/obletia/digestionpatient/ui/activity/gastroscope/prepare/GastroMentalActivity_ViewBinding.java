/*
 * Connects GastroMentalActivity's question list, score text and submit button to the activity's
 * fields. It also sends submit clicks through a debouncing listener to onViewClicked. The
 * one-argument constructor searches the window's decor view, and the other searches a given root.
 * unbind clears the three fields, removes the button's listener and releases the activity, and a
 * second call throws.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.obletia.digestionpatient.R;

public class GastroMentalActivity_ViewBinding implements Unbinder {
  private GastroMentalActivity target;

  private View viewBtnSubmit;

  @UiThread
  public GastroMentalActivity_ViewBinding(GastroMentalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GastroMentalActivity_ViewBinding(final GastroMentalActivity target, View source) {
    this.target = target;

    View view;
    target.lvPrepareWords = Utils.findRequiredViewAsType(source, R.id.lv_prepare_words, "field 'lvPrepareWords'", ListView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    // Only the submit button gets a listener, so it is the only raw view kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", SuperButton.class);
    viewBtnSubmit = view;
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
    GastroMentalActivity target = this.target;
    // A null target means the bindings were already released, so the repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPrepareWords = null;
    target.tvScore = null;
    target.btnSubmit = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
