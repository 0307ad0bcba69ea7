/*
 * Finds WebViewGastroReady's progress bar, web view, right nav icon and plus label under the
 * source view and stores them in its fields. It sets no click handlers, so unbind only nulls the
 * four fields. Every lookup is required, so a layout missing any id throws here.
 */
package com.obletia.digestionpatient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class WebViewGastroReady_ViewBinding implements Unbinder {
  private WebViewGastroReady target;

  @UiThread
  public WebViewGastroReady_ViewBinding(WebViewGastroReady target) {
    // The decor view is the search root, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewGastroReady_ViewBinding(WebViewGastroReady target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'progressBar'", ProgressBar.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.iv_Right = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'iv_Right'", ImageView.class);
    target.mActionPlus = Utils.findRequiredViewAsType(source, R.id.actionbar_plus, "field 'mActionPlus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewGastroReady target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.web = null;
    target.iv_Right = null;
    target.mActionPlus = null;
  }
}
