package com.obletia.digestionpatient.ui.activity;

import android.view.View;

import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.InquiryRecordBean;

import io.reactivex.Observable;

/**
 * Cancel button for an in-hospital booking; it goes through the same confirm dialog as an inquiry
 * cancel.
 */
class AllOrderActivityClosure3x3 implements View.OnClickListener {
    final AllOrderActivityClosure3 binder;
    final Object item;
    final InquiryRecordBean bean;

    AllOrderActivityClosure3x3(AllOrderActivityClosure3 binder, Object item, InquiryRecordBean bean) {
        this.binder = binder;
        this.item = item;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The request is only built here; nothing is sent until the user confirms in the dialog.
        Observable<BaseBean> request = this.binder.activity.api.cancelInhospital(this.bean.getInhospitalId());
        AllOrderActivity.access$4600(this.binder.activity, this.binder.activity.records.indexOf(item), request);
    }

}
