/*
 * Binds MineFragment's layout the same way as MineFragment1's binding, but covers seventeen
 * clickable or stored views. Beyond the shared ones it fills tvMinePhone, tvMyRecord,
 * llMyCollection and tvMyGastroscopy. It also routes the about, feed, collection and order ids to
 * onViewClicked. Views that receive listeners are kept in the fields below. unbind clears the
 * fragment's fields, then removes every listener, and it may run only once.
 */
package com.obletia.digestionpatient.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CommonTextView;
import com.allen.library.SuperTextView;
import com.obletia.digestionpatient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between the constructor and unbind, and that null state is what unbind tests.
   */
  private MineFragment target;

  /**
   * These references let unbind remove each listener without looking the views up again.
   */
  private View viewMsg;

  private View viewFollowDr;

  private View viewCollect;

  private View viewQr;

  private View viewMyRecord;

  private View viewGastroscopy;

  private View viewModify;

  private View viewMyCase;

  private View viewOrder;

  private View viewMyBeans;

  private View viewMyCoins;

  private View viewFamilyNum;

  private View viewSetting;

  private View viewAbout;

  private View viewFeed;

  private View viewCollection;

  private View viewMyOrder;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_mine_msg, "field 'tv_Msg' and method 'onViewClicked'");
    target.tv_Msg = Utils.castView(view, R.id.tv_mine_msg, "field 'tv_Msg'", ImageView.class);
    viewMsg = view;
    // Every listener calls the same onViewClicked, which has to tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views are stored without listeners, so taps on them are not handled here.
    target.iv_Avatar = Utils.findRequiredViewAsType(source, R.id.iv_mine_avatar, "field 'iv_Avatar'", CircleImageView.class);
    target.tv_Name = Utils.findRequiredViewAsType(source, R.id.iv_mine_name, "field 'tv_Name'", TextView.class);
    target.tv_Beans = Utils.findRequiredViewAsType(source, R.id.tv_mine_beans, "field 'tv_Beans'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_followDr, "field 'tv_FollowDr' and method 'onViewClicked'");
    target.tv_FollowDr = Utils.castView(view, R.id.tv_mine_followDr, "field 'tv_FollowDr'", SuperTextView.class);
    viewFollowDr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_collect, "field 'tv_Collect' and method 'onViewClicked'");
    target.tv_Collect = Utils.castView(view, R.id.tv_mine_collect, "field 'tv_Collect'", SuperTextView.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_qr, "field 'ivMyQr' and method 'onViewClicked'");
    target.ivMyQr = Utils.castView(view, R.id.iv_my_qr, "field 'ivMyQr'", ImageView.class);
    viewQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The phone text view is stored only and has no click handling.
    target.tvMinePhone = Utils.findRequiredViewAsType(source, R.id.tv_mine_phone, "field 'tvMinePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_record, "field 'tvMyRecord' and method 'onViewClicked'");
    // Both record and gastroscopy views are checked as CommonTextView, not SuperTextView, so a
    // layout using another class throws here.
    target.tvMyRecord = Utils.castView(view, R.id.tv_my_record, "field 'tvMyRecord'", CommonTextView.class);
    viewMyRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is stored as a plain View with no type check and no listener.
    target.llMyCollection = Utils.findRequiredView(source, R.id.ll_my_collection, "field 'llMyCollection'");
    view = Utils.findRequiredView(source, R.id.tv_my_gastroscopy, "field 'tvMyGastroscopy' and method 'onViewClicked'");
    target.tvMyGastroscopy = Utils.castView(view, R.id.tv_my_gastroscopy, "field 'tvMyGastroscopy'", CommonTextView.class);
    viewGastroscopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the ids are bound for clicks only and have no fragment field.
    view = Utils.findRequiredView(source, R.id.ll_mine_modify, "method 'onViewClicked'");
    viewModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_myCase, "method 'onViewClicked'");
    viewMyCase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_order, "method 'onViewClicked'");
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_myBeans, "method 'onViewClicked'");
    viewMyBeans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_myCoins, "method 'onViewClicked'");
    viewMyCoins = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_familyNum, "method 'onViewClicked'");
    viewFamilyNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The about, feed, collection and order ids exist only in this binding and not in
    // MineFragment1's.
    view = Utils.findRequiredView(source, R.id.tv_mine_about, "method 'onViewClicked'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_feed, "method 'onViewClicked'");
    viewFeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_collection, "method 'onViewClicked'");
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_order, "method 'onViewClicked'");
    viewMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor so the fragment stops holding the views after the view is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Calling this twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fragment fields are cleared, including the four that only this binding sets.
    target.tv_Msg = null;
    target.iv_Avatar = null;
    target.tv_Name = null;
    target.tv_Beans = null;
    target.tv_FollowDr = null;
    target.tv_Collect = null;
    target.ivMyQr = null;
    target.tvMinePhone = null;
    target.tvMyRecord = null;
    target.llMyCollection = null;
    target.tvMyGastroscopy = null;

    // All seventeen stored views lose their listeners and references, in the same order they were
    // bound.
    viewMsg.setOnClickListener(null);
    viewMsg = null;
    viewFollowDr.setOnClickListener(null);
    viewFollowDr = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewQr.setOnClickListener(null);
    viewQr = null;
    viewMyRecord.setOnClickListener(null);
    viewMyRecord = null;
    viewGastroscopy.setOnClickListener(null);
    viewGastroscopy = null;
    viewModify.setOnClickListener(null);
    viewModify = null;
    viewMyCase.setOnClickListener(null);
    viewMyCase = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
    viewMyBeans.setOnClickListener(null);
    viewMyBeans = null;
    viewMyCoins.setOnClickListener(null);
    viewMyCoins = null;
    viewFamilyNum.setOnClickListener(null);
    viewFamilyNum = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewFeed.setOnClickListener(null);
    viewFeed = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewMyOrder.setOnClickListener(null);
    viewMyOrder = null;
  }
}
