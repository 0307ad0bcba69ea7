/*
 * Binds GuidePageActivity's two banners, skip text and enter button and releases them. The
 * one-argument constructor uses the window's decor view as source, and the other looks up each id
 * in source with Butter Knife's findRequiredViewAsType, which throws if a view is missing or has
 * another type.
 */
package com.obletia.digestionpatient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.obletia.digestionpatient.R;

public class GuidePageActivity_ViewBinding implements Unbinder {
  private GuidePageActivity target;

  @UiThread
  public GuidePageActivity_ViewBinding(GuidePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidePageActivity_ViewBinding(GuidePageActivity target, View source) {
    this.target = target;

    target.mBannerGuideBackground = Utils.findRequiredViewAsType(source, R.id.banner_guide_background, "field 'mBannerGuideBackground'", BGABanner.class);
    target.mBannerGuideForeground = Utils.findRequiredViewAsType(source, R.id.banner_guide_foreground, "field 'mBannerGuideForeground'", BGABanner.class);
    target.mTvGuideSkip = Utils.findRequiredViewAsType(source, R.id.tv_guide_skip, "field 'mTvGuideSkip'", TextView.class);
    target.mBtnGuideEnter = Utils.findRequiredViewAsType(source, R.id.btn_guide_enter, "field 'mBtnGuideEnter'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePageActivity target = this.target;
    // Because target is cleared before the fields, a second unbind throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerGuideBackground = null;
    target.mBannerGuideForeground = null;
    target.mTvGuideSkip = null;
    target.mBtnGuideEnter = null;
  }
}
