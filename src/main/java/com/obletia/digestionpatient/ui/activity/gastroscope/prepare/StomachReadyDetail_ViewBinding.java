/*
 * Butter Knife binding for the preparation-detail screen that attaches debounced click listeners
 * to the guide image and the mental-state row, both forwarding to the activity's onViewClicked. No
 * activity fields are assigned, because only the method is bound. unbind detaches the listeners
 * once and throws if called again.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class StomachReadyDetail_ViewBinding implements Unbinder {
  private StomachReadyDetail target;

  /**
   * This class holds the only references it needs for cleanup, since the activity keeps no fields
   * for these views.
   */
  private View viewImgGuideUrl;

  private View viewLlMental;

  @UiThread
  public StomachReadyDetail_ViewBinding(StomachReadyDetail target) {
    // The decor view is the search root, so call this after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StomachReadyDetail_ViewBinding(final StomachReadyDetail target, View source) {
    this.target = target;

    View view;
    // The description names only the method, and Butter Knife puts it in the exception thrown when
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_guide_url, "method 'onViewClicked'");
    viewImgGuideUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mental, "method 'onViewClicked'");
    viewLlMental = view;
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
    StomachReadyDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the captured target reference from both views.
    viewImgGuideUrl.setOnClickListener(null);
    viewImgGuideUrl = null;
    viewLlMental.setOnClickListener(null);
    viewLlMental = null;
  }
}
