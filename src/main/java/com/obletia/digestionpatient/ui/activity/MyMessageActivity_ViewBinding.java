/*
 * Connects MyMessageActivity's tab strip and message pager fields to views found by id, using the
 * decor view when no root is given, and clears them on unbind.
 */
package com.obletia.digestionpatient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.obletia.digestionpatient.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws here, with the quoted field name in the message.
    target.mTabMyMessage = Utils.findRequiredViewAsType(source, R.id.tab_my_message, "field 'mTabMyMessage'", SlidingTabLayout.class);
    target.mMessageViewPager = Utils.findRequiredViewAsType(source, R.id.message_view_pager, "field 'mMessageViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabMyMessage = null;
    target.mMessageViewPager = null;
  }
}
