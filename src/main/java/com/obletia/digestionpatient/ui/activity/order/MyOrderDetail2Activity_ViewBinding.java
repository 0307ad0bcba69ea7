/*
 * Binds MyOrderDetail2Activity's annotated fields to views looked up in a source view, and routes
 * taps on the suggestion image, QR image and action button to its onViewClicked. The one-argument
 * constructor uses the activity's window decor view as that source. unbind undoes this once: it
 * nulls every field, detaches the three click listeners and drops the held views. A second call
 * throws IllegalStateException.
 */
package com.obletia.digestionpatient.ui.activity.order;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class MyOrderDetail2Activity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind nulls it, and a null here marks the binding as cleared.
   */
  private MyOrderDetail2Activity target;

  /**
   * Views that carry click listeners are held so that unbind can detach them.
   */
  private View viewSuggestion;

  private View viewQrCode;

  private View viewBtn;

  @UiThread
  public MyOrderDetail2Activity_ViewBinding(MyOrderDetail2Activity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetail2Activity_ViewBinding(final MyOrderDetail2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the
    // description string names the field in that error.
    target.tv_Status = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_status, "field 'tv_Status'", TextView.class);
    target.tv_Price = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_price, "field 'tv_Price'", TextView.class);
    target.tv_Type = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_type, "field 'tv_Type'", TextView.class);
    target.tv_Doctor = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_doctor, "field 'tv_Doctor'", TextView.class);
    target.tv_Patient = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_patient, "field 'tv_Patient'", TextView.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_title, "field 'tv_Title'", TextView.class);
    target.tv_Desc = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_desc, "field 'tv_Desc'", TextView.class);
    target.tv_Duration = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_duration, "field 'tv_Duration'", TextView.class);
    target.tv_Help = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_help, "field 'tv_Help'", TextView.class);
    target.tv_Gm = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_gm, "field 'tv_Gm'", TextView.class);
    target.tv_Name = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_name, "field 'tv_Name'", TextView.class);
    // A clickable view is looked up once, cast for its field and kept for listener removal; its
    // description names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.iv_order_detail_suggestion, "field 'iv_Suggestion' and method 'onViewClicked'");
    target.iv_Suggestion = Utils.castView(view, R.id.iv_order_detail_suggestion, "field 'iv_Suggestion'", ImageView.class);
    viewSuggestion = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_Title = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_title, "field 'll_Title'", LinearLayout.class);
    target.ll_Name = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_name, "field 'll_Name'", LinearLayout.class);
    target.tv_DescT = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_desc_t, "field 'tv_DescT'", TextView.class);
    target.tv_DurationT = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_duration_t, "field 'tv_DurationT'", TextView.class);
    target.tv_HelpT = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_help_t, "field 'tv_HelpT'", TextView.class);
    target.tv_GmT = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_gm_t, "field 'tv_GmT'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_order_detail_qrCode, "field 'iv_QrCode' and method 'onViewClicked'");
    target.iv_QrCode = Utils.castView(view, R.id.iv_order_detail_qrCode, "field 'iv_QrCode'", ImageView.class);
    viewQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_detail, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn_order_detail, "field 'btn'", Button.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The QR container gets no listener; only the QR image inside it reacts to taps.
    target.ll_QrCode = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_qrCode, "field 'll_QrCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderDetail2Activity target = this.target;
    // Guards against a second unbind, because the fields and held views below would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the activity holding no views after unbind.
    target.tv_Status = null;
    target.tv_Price = null;
    target.tv_Type = null;
    target.tv_Doctor = null;
    target.tv_Patient = null;
    target.tv_Title = null;
    target.tv_Desc = null;
    target.tv_Duration = null;
    target.tv_Help = null;
    target.tv_Gm = null;
    target.tv_Name = null;
    target.iv_Suggestion = null;
    target.ll_Title = null;
    target.ll_Name = null;
    target.tv_DescT = null;
    target.tv_DurationT = null;
    target.tv_HelpT = null;
    target.tv_GmT = null;
    target.iv_QrCode = null;
    target.btn = null;
    target.ll_QrCode = null;

    // Removing the listeners stops the views from calling back into a target that has been
    // released.
    viewSuggestion.setOnClickListener(null);
    viewSuggestion = null;
    viewQrCode.setOnClickListener(null);
    viewQrCode = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
