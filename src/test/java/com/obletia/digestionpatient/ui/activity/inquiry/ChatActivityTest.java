/*
 * Drives the tip flow: the chat opened with doctor, patient and consultation ids, the tip button,
 * the tip screen, Alipay checkout, and the thank-you dialog. Setup signs in and adds the doctor
 * record d1 to the test server, so the name checked on the tip screen and in the thanks text comes
 * from there. The teardown clears PayTask's forced result so later tests do not inherit it. Server
 * payment records are checked as well as the screens, which proves the tip was stored against the
 * doctor and marked paid.
 */
package com.obletia.digestionpatient.ui.activity.inquiry;

import static com.obletia.digestionpatient.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.ui.activity.Reward2DoctorActivity;
import com.obletia.digestionpatient.ui.activity.pay.OnlinePayActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tipping the doctor of a consultation from its chat, paid with Alipay. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Before
    public void signIn() throws Exception {
        TestApp.signIn();
        Map<String, Object> doctor = new LinkedHashMap<>();
        doctor.put("doctorId", "d1");
        doctor.put("name", "李华");
        // The record goes into the server's doctors collection before any screen opens, so it is
        // there when the chat and the tip screen load.
        TestApp.SERVER.all("doctors").add(doctor);
    }

    @After
    public void unpaid() {
        PayTask.setTestResultStatus(null);
    }

    @Test
    public void aTipIsOrderedForTheAmountGivenAndThanked() {
        // As the doctor order list opens the chat.
        Bundle extras = new Bundle();
        extras.putString("doctorId", "d1");
        extras.putString("patientUserId", "p1");
        extras.putString("id", "q1");
        extras.putString("title", "李华");
        ChatActivity chat = TestApp.show(ChatActivity.class, extras);
        // The chat loads the consultation after `show` returns, so the test waits for its title
        // line before tapping the tip button.
        TestApp.waitFor(() -> TestApp.texts(chat).contains("标题:饭后胃部隐痛两周"), "the consultation was not loaded");
        tap(chat.findViewById(R.id.fab_reward));

        Reward2DoctorActivity reward = TestApp.next(Reward2DoctorActivity.class);
        assertTrue(TestApp.texts(reward).contains("李华"));
        // An amount too long for a number is refused like any amount over the limit.
        ((EditText) reward.findViewById(R.id.et_reward_doctor_money)).setText("99999999999");
        tap(reward.findViewById(R.id.btn_reward_doctor));
        // The same over-limit toast is expected, and the screen stays open, so the field can be
        // corrected and the button tapped again.
        assertEquals("打赏金额不能超过200元～", ShadowToast.getTextOfLatestToast());
        ((EditText) reward.findViewById(R.id.et_reward_doctor_money)).setText("20");
        tap(reward.findViewById(R.id.btn_reward_doctor));

        // The forced result is set before the confirm tap, so the payment started by that tap gets
        // it.
        PayTask.setTestResultStatus("9000");
        OnlinePayActivity pay = TestApp.next(OnlinePayActivity.class);
        tap(pay.findViewById(R.id.tv_pay_alipay));
        tap(pay.findViewById(R.id.btn_confirm_pay));
        // The pay screen finishing marks the end of the paid flow. Only then are the payment
        // records read.
        TestApp.waitFor(pay::isFinishing, "the paid tip did not return to the tip screen");

        // Exactly one reward payment means the tip was ordered once. Its `recordId` holds the
        // doctor id, not the consultation id.
        List<Map<String, Object>> payments = TestApp.SERVER.records("payments", "kind", "reward");
        assertEquals(1, payments.size());
        assertEquals("d1", payments.get(0).get("recordId"));
        assertEquals("20", payments.get(0).get("amount"));
        assertEquals("1", payments.get(0).get("status"));
        // Robolectric does not deliver an activity result by itself, so the result code is checked
        // here and handed to the tip screen by hand.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // The tip screen gets the pay screen's answer as it closes.
        shadowOf(reward).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        // Idling runs the main looper so the result handler can show the thank-you dialog before
        // it is read.
        TestApp.idle();
        View thanks = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog);
        // The thanks text combines the doctor's name from the server with the amount typed, 20.
        assertEquals("您已打赏李华医生20元,\n感谢您的支持!", ((TextView) thanks).getText().toString());
    }

}
