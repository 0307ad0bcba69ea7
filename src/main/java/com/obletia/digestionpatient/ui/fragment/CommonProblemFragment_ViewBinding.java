/*
 * Connects the fragment's view fields to views found by id in its inflated layout, and disconnects
 * them. The constructor looks up each required id, and the string names the field for the error
 * raised when a view is missing or has the wrong type. unbind nulls those fields and can run only
 * once.
 */
package com.obletia.digestionpatient.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class CommonProblemFragment_ViewBinding implements Unbinder {
  private CommonProblemFragment target;

  @UiThread
  public CommonProblemFragment_ViewBinding(CommonProblemFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'progressBar'", ProgressBar.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.scMustKonw = Utils.findRequiredViewAsType(source, R.id.sc_web, "field 'scMustKonw'", ScrollView.class);
    target.buttonDownload = Utils.findRequiredView(source, R.id.button_download, "field 'buttonDownload'");
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProblemFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.web = null;
    target.scMustKonw = null;
    target.buttonDownload = null;
    target.tvHint = null;
  }
}
