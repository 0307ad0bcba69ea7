/*
 * Wires the views of one reservation list row into the fields of
 * ReservationOrderAdapter.ViewHolder. The constructor looks up each view by id in the inflated row
 * and stores it, and unbind drops every reference again. The holder's constructor starts this
 * binding through ButterKnife.bind, so the row layout must contain all eight ids before a holder
 * is built.
 */
package com.obletia.digestionpatient.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.view.RoundImageView;

public class ReservationOrderAdapter$ViewHolder_ViewBinding implements Unbinder
{
  private ReservationOrderAdapter.ViewHolder target;

  @UiThread
  public ReservationOrderAdapter$ViewHolder_ViewBinding(ReservationOrderAdapter.ViewHolder target, View source)
  {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent from
    // the row or the view found has a different type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_item_doctor, "field 'imageView'", RoundImageView.class);
    target.doctorName = Utils.findRequiredViewAsType(source, R.id.tv_item_doctor_name, "field 'doctorName'", TextView.class);
    target.tvExamItem = Utils.findRequiredViewAsType(source, R.id.tv_exam_item, "field 'tvExamItem'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.tv_item_doctor_num, "field 'distance'", TextView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source,R.id.tv_collect,"field 'tv_collect'",TextView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source,R.id.iv_collect,"field 'iv_collect'", ImageView.class);
    // lv_collect is declared as a plain View, so no type check or cast is needed.
    target.lv_collect = Utils.findRequiredView(source,R.id.lv_collect,"field 'lv_collect'");
    target.tv_doctor_depart = Utils.findRequiredViewAsType(source,R.id.tv_item_doctor_department,"field 'tv_doctor_depart'",TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    ReservationOrderAdapter.ViewHolder target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.doctorName = null;
    target.tvExamItem = null;
    target.distance = null;
    target.tv_collect = null;
    target.iv_collect = null;
    target.lv_collect = null;
    target.tv_doctor_depart = null;
  }
}
