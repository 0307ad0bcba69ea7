/*
 * Connects a StomachReservationInformActivity to its layout. It stores six views in the activity's
 * fields and forwards clicks on the protocol checkbox, the confirm button and the action-bar text
 * to onViewClicked. Those three views are kept so unbind can detach their listeners and clear
 * every reference.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class StomachReservationInformActivity_ViewBinding implements Unbinder {
  private StomachReservationInformActivity target;

  private View viewCbProtocolAct;

  private View viewBtnSureAct;

  private View viewActionbarTvPlus;

  @UiThread
  public StomachReservationInformActivity_ViewBinding(StomachReservationInformActivity target) {
    // Searches the window's decor view, so the ids may sit anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StomachReservationInformActivity_ViewBinding(
      final StomachReservationInformActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw IllegalStateException, so all
    // six ids must exist in the layout with these types.
    target.tv_MustKonw = Utils.findRequiredViewAsType(source, R.id.tv_must_know_act, "field 'tv_MustKonw'", TextView.class);
    // This click listener is separate from any check-state listener the activity adds, so a tap on
    // the checkbox reaches both.
    view = Utils.findRequiredView(source, R.id.cb_protocol_act, "field 'cb_Protocol' and method 'onViewClicked'");
    target.cb_Protocol = Utils.castView(view, R.id.cb_protocol_act, "field 'cb_Protocol'", CheckBox.class);
    viewCbProtocolAct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure_act, "field 'btn_Sure' and method 'onViewClicked'");
    target.btn_Sure = Utils.castView(view, R.id.btn_sure_act, "field 'btn_Sure'", Button.class);
    viewBtnSureAct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionbar_tv_plus, "field 'rightText' and method 'onViewClicked'");
    target.rightText = Utils.castView(view, R.id.actionbar_tv_plus, "field 'rightText'", TextView.class);
    viewActionbarTvPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.webMustKnowAct = Utils.findRequiredViewAsType(source, R.id.web_must_know_act, "field 'webMustKnowAct'", WebView.class);
    // ScMustKonw is the ScrollView the activity captures into a bitmap for sharing.
    target.ScMustKonw = Utils.findRequiredViewAsType(source, R.id.tv_must_know_sc, "field 'ScMustKonw'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StomachReservationInformActivity target = this.target;
    // target doubles as the bound flag: it is nulled first, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_MustKonw = null;
    target.cb_Protocol = null;
    target.btn_Sure = null;
    target.rightText = null;
    target.webMustKnowAct = null;
    target.ScMustKonw = null;

    // Removing the listeners drops the references they hold to the activity.
    viewCbProtocolAct.setOnClickListener(null);
    viewCbProtocolAct = null;
    viewBtnSureAct.setOnClickListener(null);
    viewBtnSureAct = null;
    viewActionbarTvPlus.setOnClickListener(null);
    viewActionbarTvPlus = null;
  }
}
