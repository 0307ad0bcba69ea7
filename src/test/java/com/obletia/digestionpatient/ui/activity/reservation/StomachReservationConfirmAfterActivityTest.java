/*
 * Seeds the fake server with two bookings, one per exam type, for the same hospital, department
 * and day. It then opens the pay screen with the extras a booking confirmation passes: a fee map
 * keyed by type, both ids joined by a comma with the types in the same order, and the id of the
 * booking paid now. With the mocked Alipay result set to success, paying should offer a dialog to
 * pay the other booking later. Accepting it leads through the waiting screen to the booking page,
 * and only the paid booking changes status.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import static com.obletia.digestionpatient.TestApp.tap;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.bean.SerializableMap;
import com.obletia.digestionpatient.ui.activity.gastroscope.GastroAppoiStep1InspectionActivity;
import com.obletia.digestionpatient.ui.activity.pay.OnlinePayActivity;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The deposit of a gastroscopy booked with a colonoscopy: the pay screen opened as the booking's
 * confirmation opens it, paid, the colonoscopy's left for later, then the hospital's check and the
 * booking's page.
 */
@RunWith(RobolectricTestRunner.class)
public class StomachReservationConfirmAfterActivityTest {

    @After
    public void unpaid() {
        // Clears the mocked Alipay result so a later test in the same run does not pay without
        // setting one itself.
        PayTask.setTestResultStatus(null);
    }

    @Test
    public void aPaidDepositWaitsForTheHospitalsCheck() throws Exception {
        TestApp.signIn();
        Map<String, Object> fees = new LinkedHashMap<>();
        String[] ids = new String[2];
        String[] types = {"无痛肠镜", "无痛胃镜"};
        // A day a week ahead keeps the check time in the future, so the booking page has a
        // countdown to show.
        String day = LocalDate.now().plusDays(7).toString();
        for (int i = 0; i < 2; i++) {
            Map<String, Object> booking = new LinkedHashMap<>();
            booking.put("patientAppId", "p1");
            booking.put("patientUserId", "p1");
            booking.put("hospitalId", "gh1");
            booking.put("officeId", "go2");
            booking.put("type", types[i]);
            booking.put("date", day);
            booking.put("orderCheckTime", day + " 09:00:00");
            booking.put("status", "1");
            // The generated id is stored at the same index as its type, so ids[0] is the
            // colonoscopy and ids[1] the gastroscopy.
            ids[i] = TestApp.SERVER.add("gastroscopies", "gastroscopyId", booking).get("gastroscopyId").toString();
            // Because the map is a LinkedHashMap, the fees keep insertion order: colonoscopy 150
            // first, gastroscopy 100 second. This matches the order of the joined id and type
            // extras.
            fees.put(types[i], i == 0 ? "150" : "100");
        }
        SerializableMap selectMap = new SerializableMap();
        selectMap.setMap(fees);
        Bundle extras = new Bundle();
        extras.putString("FROM", "胃肠镜");
        extras.putSerializable("selectMap", selectMap);
        // Names the gastroscopy as the booking settled by this payment, which is why its deposit
        // label is what the screen must show.
        extras.putString("CURRENT_GASTROSCOPY_ID", ids[1]);
        extras.putString("gastroscopyId", ids[0] + "," + ids[1]);
        extras.putString("type", "无痛肠镜,无痛胃镜");
        OnlinePayActivity pay = TestApp.show(OnlinePayActivity.class, extras);
        TestApp.waitFor(() -> TestApp.texts(pay).contains("无痛胃镜保证金:"), "the deposit is not shown");

        tap(pay.findViewById(R.id.tv_pay_alipay));
        // The result is set after choosing Alipay and before confirming; this test uses this
        // status for a payment that went through.
        PayTask.setTestResultStatus("9000");
        tap(pay.findViewById(R.id.btn_confirm_pay));
        // The pay-later dialog appears only after the payment result comes back, so it is polled
        // rather than read once.
        TestApp.waitFor(() -> later() != null, "paying the other later is not offered");
        tap(later());

        // The waiting screen must be started first; the booking page is expected as the activity
        // after it.
        TestApp.next(StomachWaitActivity.class);
        GastroAppoiStep1InspectionActivity booked = TestApp.next(GastroAppoiStep1InspectionActivity.class);
        ImageView code = booked.findViewById(R.id.iv_pay_success_QrCode);
        // The countdown line puts the day after a newline and two spaces. Both the text and the QR
        // drawable have to be in place before the page counts as shown.
        TestApp.waitFor(() -> TestApp.texts(booked).contains("距离检查时间还有\n  " + day) && code.getDrawable() != null,
                "the booking and its QR code are not shown");
        // Status 3 on the gastroscopy and an unchanged 1 on the colonoscopy show that only the
        // current id was settled.
        assertEquals("3", TestApp.SERVER.one("gastroscopies", "gastroscopyId", ids[1]).get("status"));
        assertEquals("1", TestApp.SERVER.one("gastroscopies", "gastroscopyId", ids[0]).get("status"));
    }

    private static View later() {
        // Returns null until a dialog is showing, so waitFor can poll it. The isShowing check
        // ignores a dialog that was dismissed earlier but is still the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : TestApp.find(dialog.getWindow().getDecorView(), "稍后支付");
    }
}
