/*
 * Connects Reward2DoctorActivity to its layout. It looks up the name text, amount field and avatar
 * by id and stores them in the activity's fields. Clicks on the help icon, the plus button and the
 * reward button go to onViewClicked through debouncing listeners. unbind undoes all of this and
 * may be called only once.
 */
package com.obletia.digestionpatient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Reward2DoctorActivity_ViewBinding implements Unbinder {
  private Reward2DoctorActivity target;

  private View navRightView;

  private View plusButtonView;

  private View rewardButtonView;

  @UiThread
  public Reward2DoctorActivity_ViewBinding(Reward2DoctorActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Reward2DoctorActivity_ViewBinding(final Reward2DoctorActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is absent or the view has the wrong type, and
    // the error names the field.
    target.tv_Name = Utils.findRequiredViewAsType(source, R.id.tv_reward_doctor_name, "field 'tv_Name'", TextView.class);
    target.et_Money = Utils.findRequiredViewAsType(source, R.id.et_reward_doctor_money, "field 'et_Money'", EditText.class);
    target.iv_Logo = Utils.findRequiredViewAsType(source, R.id.iv_reward_doctor_logo, "field 'iv_Logo'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_nav_right, "method 'onViewClicked'");
    navRightView = view;
    // The debouncing listener ignores rapid repeat clicks, then forwards the view, whose id picks
    // the branch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reward_doctor_plus, "method 'onViewClicked'");
    plusButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reward_doctor, "method 'onViewClicked'");
    rewardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Reward2DoctorActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Name = null;
    target.et_Money = null;
    target.iv_Logo = null;

    // Listeners are cleared before the references are dropped, so the views no longer call back
    // into the activity.
    navRightView.setOnClickListener(null);
    navRightView = null;
    plusButtonView.setOnClickListener(null);
    plusButtonView = null;
    rewardButtonView.setOnClickListener(null);
    rewardButtonView = null;
  }
}
