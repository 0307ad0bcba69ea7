/*
 * Binds ZxingSacnActivity's result label and sends clicks on the flash button to
 * target.onViewClicked. Both ids are required, so a layout missing either one throws during
 * construction. The flash button has no activity field; it is kept here only so unbind can remove
 * its listener.
 */
package com.obletia.digestionpatient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class ZxingSacnActivity_ViewBinding implements Unbinder {
  private ZxingSacnActivity target;

  private View viewFlashLight;

  @UiThread
  public ZxingSacnActivity_ViewBinding(ZxingSacnActivity target) {
    // Searches from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZxingSacnActivity_ViewBinding(final ZxingSacnActivity target, View source) {
    this.target = target;

    View view;
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_scan_result, "field 'tv_result'", TextView.class);
    // Only the click is bound here; the activity holds no field for the flash button.
    view = Utils.findRequiredView(source, R.id.btn_flash_light, "method 'onViewClicked'");
    viewFlashLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZxingSacnActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_result = null;

    // The listener captures target, so it is removed to drop that reference to the activity.
    viewFlashLight.setOnClickListener(null);
    viewFlashLight = null;
  }
}
