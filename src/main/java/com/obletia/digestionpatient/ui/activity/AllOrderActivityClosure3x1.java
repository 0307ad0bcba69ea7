package com.obletia.digestionpatient.ui.activity;

import android.view.View;

import com.obletia.digestionpatient.bean.InquiryRecordBean;

/**
 * Cancel button on an inquiry row: it sends the position of item in the current records together
 * with a cancelInquiry request.
 */
class AllOrderActivityClosure3x1 implements View.OnClickListener {
    final AllOrderActivityClosure3 binder;
    final Object item;
    final InquiryRecordBean bean;

    AllOrderActivityClosure3x1(AllOrderActivityClosure3 binder, Object item, InquiryRecordBean bean) {
        this.binder = binder;
        this.item = item;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // indexOf returns -1 when item is no longer in records; using that position later would
        // throw.
        AllOrderActivity.access$4600(this.binder.activity, this.binder.activity.records.indexOf(item), this.binder.activity.api.cancelInquiry(this.bean.getId(), this.bean.getPatientUser().getId()));
    }
}
