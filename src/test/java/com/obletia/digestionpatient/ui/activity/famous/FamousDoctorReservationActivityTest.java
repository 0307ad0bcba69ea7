/*
 * Opens the payment screen with the extras the home page's status bar sends for group visit gp1,
 * then chooses the patient and Alipay. It makes the payment succeed through the SDK's test result
 * status. The test then checks that the group visit screen opens, that the refresh flag is set and
 * that the server record is updated. The status is cleared after each test so that no later
 * payment inherits it.
 */
package com.obletia.digestionpatient.ui.activity.famous;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.ui.activity.pay.OnlinePayActivity;
import com.obletia.digestionpatient.utils.SpUtils;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Paying a famous-doctor group visit that waits for payment: the payment screen opened as the home
 * page's status bar opens it, then the group visit page once paid.
 */
@RunWith(RobolectricTestRunner.class)
public class FamousDoctorReservationActivityTest {

    @Before
    public void signIn() throws Exception {
        TestApp.signIn();
    }

    @After
    public void unpaid() {
        // Clears the result status set in the test, so it does not carry over into another test.
        PayTask.setTestResultStatus(null);
    }

    @Test
    public void aPatientPaysAFamousDoctorVisit() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("recordId", "gp1");
        extras.putString("FROM", "约名医");
        extras.putString("money", "200");
        // recordId and patientRecordId both name group record gp1, the record checked on the
        // server at the end.
        extras.putString("patientRecordId", "gp1");
        OnlinePayActivity pay = TestApp.show(OnlinePayActivity.class, extras);

        pay.findViewById(R.id.tv_pay_patient).performClick();
        TestApp.idle();
        // The patient chooser is started for a result; answering it with p1 sets the patient the
        // server must store.
        Intent picker = shadowOf(pay).getNextStartedActivityForResult().intent;
        shadowOf(pay).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("name", "张明").putExtra("id", "p1"));
        pay.findViewById(R.id.tv_pay_alipay).performClick();
        TestApp.idle();
        // Set right before confirming, so the payment started by the next click reads this status.
        PayTask.setTestResultStatus("9000");
        pay.findViewById(R.id.btn_confirm_pay).performClick();

        TestApp.next(FamousDoctorReservationActivity.class);
        assertTrue(SpUtils.getBoolean(RuntimeEnvironment.getApplication(), "paySuccessAndRefresh"));
        Map<String, Object> record = TestApp.SERVER.one("groupPatients", "id", "gp1");
        assertEquals("p1", record.get("patientUserId"));
        // Only the prefix is fixed: the order number starts with the record id, and the rest is
        // not checked.
        assertTrue(String.valueOf(record.get("orderNo")).startsWith("gp1"));
        assertEquals("20", record.get("status"));
    }
}
