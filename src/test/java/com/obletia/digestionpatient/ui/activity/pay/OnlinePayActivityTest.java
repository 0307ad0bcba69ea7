/*
 * Opens the order page of unpaid consultation q2, goes to Alipay checkout, and pays twice. The
 * first attempt has no forced result: it is answered as cancelled and the screen stays open. The
 * second has the result status set to "9000" and completes the order. Payment records and the
 * inquiry's `commuStatus` are read from the server after each attempt. The teardown clears the
 * forced result so later tests start without it.
 */
package com.obletia.digestionpatient.ui.activity.pay;

import static com.obletia.digestionpatient.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.ui.activity.inquiry.ConsultCompleteActivity;
import com.obletia.digestionpatient.ui.activity.order.MyOrderDetailActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Paying an unpaid quick consultation from its order page with Alipay: not paid, then paid. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePayActivityTest {

    @Before
    public void signIn() throws Exception {
        TestApp.signIn();
        BaseActivity.globalData.clear();
    }

    @After
    public void unpaid() {
        PayTask.setTestResultStatus(null);
    }

    @Test
    public void anUnpaidOrderStaysOpenAndAPaidOneIsDone() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "q2");
        MyOrderDetailActivity detail = TestApp.show(MyOrderDetailActivity.class, extras);
        // The pay label shows only once the order has loaded as unpaid. The test waits for it
        // before tapping the order button.
        TestApp.waitFor(() -> TestApp.texts(detail).contains("去支付"), "the unpaid order was not shown");
        tap(detail.findViewById(R.id.btn_order_detail));

        OnlinePayActivity pay = TestApp.next(OnlinePayActivity.class);
        tap(pay.findViewById(R.id.tv_pay_alipay));
        tap(pay.findViewById(R.id.btn_confirm_pay));
        // With no forced status the attempt is answered as cancelled, and the pay screen stays
        // open for another try.
        TestApp.waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()), "the payment was not answered");
        assertFalse(pay.isFinishing());
        // Even the cancelled attempt leaves one payment record for q2, and the inquiry stays at
        // "10".
        assertEquals(1, TestApp.SERVER.records("payments", "recordId", "q2").size());
        assertEquals("10", TestApp.SERVER.one("inquiries", "id", "q2").get("commuStatus"));

        PayTask.setTestResultStatus("9000");
        Thread.sleep(1100); // the pay button takes one tap a second
        tap(pay.findViewById(R.id.btn_confirm_pay));
        TestApp.next(ConsultCompleteActivity.class);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Paying moves the inquiry from "10" to "20".
        assertEquals("20", TestApp.SERVER.one("inquiries", "id", "q2").get("commuStatus"));
        // A paid order is not ordered again.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            TestApp.idle();
        }
        assertEquals(2, TestApp.SERVER.records("payments", "recordId", "q2").size());
    }

}
