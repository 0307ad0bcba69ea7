/*
 * Binds WebActivity's progress bar, web view, nav icons, hint text, download button and scroll
 * view, and sends clicks on the more icon to target.onViewClicked. Every lookup is required, so a
 * layout missing any id throws during construction. unbind nulls each field once and throws if
 * called again.
 */
package com.obletia.digestionpatient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Only the more icon has a listener, so it is the one view unbind must detach.
   */
  private View viewMore;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'progressBar'", ProgressBar.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.iv_Right = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'iv_Right'", ImageView.class);
    target.mActionPlus = Utils.findRequiredViewAsType(source, R.id.actionbar_plus, "field 'mActionPlus'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // buttonDownload is taken as a plain View with no cast, so its activity field must accept
    // View.
    target.buttonDownload = Utils.findRequiredView(source, R.id.button_download, "field 'buttonDownload'");
    // The more icon is both a field and a click source, so it is found once and then cast, which
    // keeps a single lookup for both uses.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scMustKonw = Utils.findRequiredViewAsType(source, R.id.sc_web, "field 'scMustKonw'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // target doubles as the released flag: after the first unbind it is null, and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.web = null;
    target.iv_Right = null;
    target.mActionPlus = null;
    target.tvHint = null;
    target.buttonDownload = null;
    target.ivMore = null;
    target.scMustKonw = null;

    // The listener captures target, so it is removed to drop that reference.
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
