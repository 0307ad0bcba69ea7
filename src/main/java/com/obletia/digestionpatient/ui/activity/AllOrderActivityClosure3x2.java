package com.obletia.digestionpatient.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.obletia.digestionpatient.bean.InquiryRecordBean;
import com.obletia.digestionpatient.ui.activity.order.MyOrderDetail2Activity;
import com.obletia.digestionpatient.ui.activity.order.MyOrderDetailActivity;
import com.obletia.digestionpatient.utils.IntentUtils;

/**
 * Row click that opens the order detail screen, ignoring clicks within 1000 ms of the previous
 * one.
 */
class AllOrderActivityClosure3x2 implements View.OnClickListener {
    final AllOrderActivityClosure3 binder;
    final InquiryRecordBean bean;


    AllOrderActivityClosure3x2(AllOrderActivityClosure3 binder, InquiryRecordBean bean) {
        this.binder = binder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - AllOrderActivity.lastClickTime) > 1000) {
            AllOrderActivity.lastClickTime = currentTime;
            binder.activity.bundle.putString("id", bean.getId());
            String status = bean.getCommuStatus();
            // Commu statuses 40 and 99 open MyOrderDetail2Activity for a result with request code
            // 1000; every other status opens the plain detail screen.
            if (TextUtils.equals("40", status)|| TextUtils.equals("99", status)) {
                IntentUtils.startActivityForResult(binder.activity, MyOrderDetail2Activity.class, binder.activity.bundle, 1000);
            } else {
                IntentUtils.startActivity(binder.activity, MyOrderDetailActivity.class, binder.activity.bundle);
            }
        }
    }
}
