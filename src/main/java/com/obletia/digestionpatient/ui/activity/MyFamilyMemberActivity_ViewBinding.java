/*
 * Connects MyFamilyMemberActivity's list field to its view by id and routes clicks on the add row
 * to onViewClicked. It keeps a reference to that row so the listener can be removed on unbind.
 */
package com.obletia.digestionpatient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class MyFamilyMemberActivity_ViewBinding implements Unbinder {
  private MyFamilyMemberActivity target;

  private View addView;

  @UiThread
  public MyFamilyMemberActivity_ViewBinding(MyFamilyMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFamilyMemberActivity_ViewBinding(final MyFamilyMemberActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_my_family_number, "field 'rv'", RecyclerView.class);
    View view;
    // The add row is required even though no field holds it; if it is missing, the quoted text
    // names the bound method in the error.
    view = Utils.findRequiredView(source, R.id.ll_my_family_number_add, "method 'onViewClicked'");
    addView = view;
    // Butter Knife's debouncing listener drops a click that follows too soon after another, so a
    // double tap opens the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFamilyMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    // Removing the listener stops clicks after unbind from reaching the cleared activity.
    addView.setOnClickListener(null);
    addView = null;
  }
}
