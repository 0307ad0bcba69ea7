/*
 * Follows a placed consultation from the completion screen to the order list, the chat, finishing
 * the consultation, and praising the doctor. Setup signs in, stores the chosen patient id in
 * `SpUtils`, and adds the doctor record shown in the order list. Each new screen is taken with
 * `TestApp.next`, and each server change is awaited with `waitFor` before it is read, because
 * requests finish after the taps. The message count, the inquiry's status and the stored comment
 * are read from the test server, so the checks cover what was sent, not only what was drawn.
 */
package com.obletia.digestionpatient.ui.activity.inquiry;

import static com.obletia.digestionpatient.TestApp.find;
import static com.obletia.digestionpatient.TestApp.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.ui.activity.FeedBackActivity;
import com.obletia.digestionpatient.ui.activity.FeedBackSubmitActivity;
import com.obletia.digestionpatient.ui.activity.order.MyDoctorOrderActivity;
import com.obletia.digestionpatient.utils.SpUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** From a placed consultation to the chat with the doctor: a question, finishing it, and praise. */
@RunWith(RobolectricTestRunner.class)
public class ConsultCompleteActivityTest {

    @Before
    public void signIn() throws Exception {
        TestApp.signIn();
        // As the patient chosen for the consultation leaves it.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "patientUserId", "p1");
        Map<String, Object> doctor = new LinkedHashMap<>();
        doctor.put("doctorId", "d1");
        doctor.put("name", "李华");
        doctor.put("title", "主任医师");
        TestApp.SERVER.all("doctors").add(doctor);
    }

    @Test
    public void thePatientChatsFinishesAndPraisesTheDoctor() throws Exception {
        // The completion screen is started with no extras. Its check-status link is enough to
        // reach the order list.
        ConsultCompleteActivity complete = TestApp.show(ConsultCompleteActivity.class, (android.os.Bundle) null);
        tap(complete.findViewById(R.id.tv_check_status));

        MyDoctorOrderActivity orders = TestApp.next(MyDoctorOrderActivity.class);
        TestApp.waitFor(() -> find(orders.getWindow().getDecorView(), "李华") != null, "the doctor's order was not listed");
        // The doctor's name sits inside an order row, so the row's button is looked up from the
        // name's parent view. This relies on the button and the name sharing that parent.
        tap(((View) find(orders.getWindow().getDecorView(), "李华").getParent()).findViewById(R.id.btn_item_doctor_order));

        ChatActivity chat = TestApp.next(ChatActivity.class);
        // The doctor's question must be on screen before the reply is typed, which shows the
        // consultation's messages have loaded.
        TestApp.waitFor(() -> TestApp.texts(chat).contains("疼痛多在饭前还是饭后？有没有反酸？"), "the doctor's answer was not shown");
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("饭后痛，有时反酸。");
        tap(chat.findViewById(R.id.btn_send));
        // Three messages under q1 means one more than the chat already held. The server count is
        // checked before the screen, so a message that is shown but not sent fails here.
        TestApp.waitFor(() -> TestApp.SERVER.records("messages", "headerId", "q1").size() == 3, "the message was not sent");
        TestApp.waitFor(() -> TestApp.texts(chat).contains("饭后痛，有时反酸。"), "the message was not shown as sent");

        tap(chat.findViewById(R.id.tv_confirm_complete));
        // Finishing asks for confirmation in a dialog. Its confirm button is found by text within
        // the dialog's window.
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        FeedBackActivity feedBack = TestApp.next(FeedBackActivity.class);
        // The inquiry's `commuStatus` of "99" is read only once the feedback screen has opened.
        assertEquals("99", TestApp.SERVER.one("inquiries", "id", "q1").get("commuStatus"));

        tap(feedBack.findViewById(R.id.btn_feedback_praise));
        FeedBackSubmitActivity submit = TestApp.next(FeedBackSubmitActivity.class);
        tap(submit.findViewById(R.id.rb_feedback_submit_praise2));
        // The option's label is read from the layout instead of typed into the test, so the stored
        // description is compared with whatever text that button shows.
        String chosen = ((TextView) submit.findViewById(R.id.rb_feedback_submit_praise2)).getText().toString();
        tap(submit.findViewById(R.id.btn_feedback_submit));
        // The comment is stored after the submit tap returns, so the test waits for a record under
        // q1 before reading it.
        TestApp.waitFor(() -> !TestApp.SERVER.records("comments", "headerId", "q1").isEmpty(), "the praise was not stored");
        Map<String, Object> comment = TestApp.SERVER.records("comments", "headerId", "q1").get(0);
        // Praise is stored as `commentResult` "1". The chosen description is copied both to the
        // comment and to the inquiry.
        assertEquals("1", comment.get("commentResult"));
        assertEquals(chosen, comment.get("commentDesc"));
        assertEquals(chosen, TestApp.SERVER.one("inquiries", "id", "q1").get("commentDesc"));
    }
}
