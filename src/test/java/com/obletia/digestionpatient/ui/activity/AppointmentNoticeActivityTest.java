/*
 * Checks that a patient's history answers on the booking notice reach every booking, then go on to
 * the deposit. Two bookings for p1 that differ only in exam kind are added to the fake server. The
 * notice opens with their ids joined by a comma, along with the extras the booking screen passes.
 * The test answers "none" to each history question, agrees, and passes the confirm screen to
 * OnlinePayActivity. It then reads the answers back from both booking maps.
 */
package com.obletia.digestionpatient.ui.activity;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.ui.activity.pay.OnlinePayActivity;
import com.obletia.digestionpatient.ui.activity.reservation.StomachReservationConfirmAfterActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The booking notice after an hour is booked for two kinds: the patient's history goes with each booking, then the deposit. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentNoticeActivityTest {

    @Test
    public void theAnswersAreKeptWithEachBookingBeforeTheDeposit() throws Exception {
        TestApp.signIn();
        Map<String, Object> booking = new LinkedHashMap<>();
        booking.put("patientAppId", "p1");
        booking.put("patientUserId", "p1");
        booking.put("hospitalId", "gh1");
        booking.put("officeId", "go2");
        booking.put("type", "无痛胃镜");
        booking.put("status", "1");
        // The copy keeps every field of the first booking and differs only in the kind of exam.
        Map<String, Object> second = new LinkedHashMap<>(booking);
        second.put("type", "无痛肠镜");
        // The colonoscopy booking is added first, so the ids are in the same order as the kinds in
        // the "type" extra: "无痛肠镜,无痛胃镜".
        String gastroscopyId = TestApp.SERVER.add("gastroscopies", "gastroscopyId", second).get("gastroscopyId") + ","
                + TestApp.SERVER.add("gastroscopies", "gastroscopyId", booking).get("gastroscopyId");
        Bundle extras = new Bundle();
        extras.putString("patient", "张明");
        extras.putString("appointment", "2026-12-21 09:00:00");
        extras.putString("appoimentType", "无痛胃镜");
        extras.putString("totalFee", "100");
        extras.putString("patientUserId", "p1");
        extras.putString("type", "无痛肠镜,无痛胃镜");
        extras.putString("gastroscopyId", gastroscopyId);
        AppointmentNoticeActivity notice = TestApp.show(AppointmentNoticeActivity.class, extras);

        for (int id : new int[]{R.id.tv_my_disease_history_not_have, R.id.tv_my_surgery_not_have, R.id.tv_medicine_not_have,
                R.id.tv_allergy_not_have, R.id.tv_hospital_no_not_have, R.id.btn_appNotice_agree}) {
            notice.findViewById(id).performClick();
            TestApp.idle();
        }

        TestApp.next(StomachReservationConfirmAfterActivity.class).findViewById(R.id.tv_wcj_confirm_agree).performClick();
        OnlinePayActivity pay = TestApp.next(OnlinePayActivity.class);
        // The pay screen is told it comes from the endoscopy booking and gets the same
        // comma-joined ids, so the deposit covers both bookings.
        assertEquals("胃肠镜", pay.getIntent().getStringExtra("FROM"));
        assertEquals(gastroscopyId, pay.getIntent().getStringExtra("gastroscopyId"));
        assertEquals("无", booking.get("diseaseHistory"));
        assertEquals("无", booking.get("allergyHistory"));
        // The no-hospital-number choice saves an empty string, while the other "none" choices save
        // "无".
        assertEquals("", booking.get("hospitalNo"));
        assertEquals("无", second.get("diseaseHistory"));
    }
}
