package com.obletia.digestionpatient.ui.activity;

import android.view.View;

import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.InquiryRecordBean;

import io.reactivex.Observable;

/**
 * Cancel button for a gastroscopy booking. It uses the audit-style dialog instead of the plain
 * confirm dialog.
 */
class AllOrderActivityClosure3x5 implements View.OnClickListener {
    final AllOrderActivityClosure3 binder;
    final Object item;
    final InquiryRecordBean bean;

    AllOrderActivityClosure3x5(AllOrderActivityClosure3 binder, Object item, InquiryRecordBean bean) {
        this.binder = binder;
        this.item = item;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The request is only built here; it runs after the user taps the re-commit button in the
        // dialog.
        Observable<BaseBean> request = this.binder.activity.api.cancelGastroscopy(bean.getGastroscopyId());
        AllOrderActivity.access$6200(
                this.binder.activity,
                this.binder.activity.records.indexOf(item),
                request
        );
    }

}
