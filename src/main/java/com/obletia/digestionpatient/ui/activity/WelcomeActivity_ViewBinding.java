/*
 * Binds WelcomeActivity's ad image and skip label, and sends clicks on the skip and enter views to
 * target.onViewClicked. The ad image is looked up as optional, so a layout without it leaves mIvAd
 * null instead of throwing; skip and enter are required. Skip and enter are kept in fields so
 * unbind can detach their listeners and drop their references to the activity.
 */
package com.obletia.digestionpatient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View viewSkip;

  private View viewEnter;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // findOptionalViewAsType returns null when the id is absent, which matches the activity's
    // @Nullable field.
    target.mIvAd = Utils.findOptionalViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    // Required because it carries the click handler, even though the activity marks its field
    // @Nullable.
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onViewClicked'");
    target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The enter view has no activity field; the binding only keeps it here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_enter, "method 'onViewClicked'");
    viewEnter = view;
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
    WelcomeActivity target = this.target;
    // target marks the binding as live; once it is cleared, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAd = null;
    target.mTvSkip = null;

    // Both listeners capture target, so removing them drops the views' references to the activity.
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewEnter.setOnClickListener(null);
    viewEnter = null;
  }
}
