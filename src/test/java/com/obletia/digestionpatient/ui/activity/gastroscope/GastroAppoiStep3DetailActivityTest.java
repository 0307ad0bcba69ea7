/*
 * Robolectric tests for the finished-exam state screen. One drives the booking screen through a
 * resume while the fake server's exam status stays 5, and checks that no second screen is started.
 * The other opens the state screen for an exam the server has no report id for, then follows its
 * report button into the web view.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The state of a finished exam: the booking screen opens it once, and a report the server has no
 * id for is found by the hospital's portal.
 */
@RunWith(RobolectricTestRunner.class)
public class GastroAppoiStep3DetailActivityTest {

    @Test
    public void theBookingScreenOpensAFinishedExamsStateOnlyOnce() throws Exception {
        TestApp.signIn();
        TestApp.SERVER.one("gastroscopies", "gastroscopyId", "g1").put("status", "5");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GastroAppoiStep2PrepareActivity.class);
        ActivityController<GastroAppoiStep2PrepareActivity> booking =
                Robolectric.buildActivity(GastroAppoiStep2PrepareActivity.class, intent.putExtra("gastroscopyId", "g1")).setup();
        // The first launch, made during setup, is taken here, so the check below can only catch a
        // repeat launch.
        TestApp.next(GastroAppoiStep3DetailActivity.class);

        booking.pause().resume(); // back from the exam's state: the poll answers 5 again
        // Twenty rounds of idling plus a 50 ms sleep give about one second of real time for the
        // poll to answer and act before the check.
        for (int i = 0; i < 20; i++) {
            TestApp.idle();
            Thread.sleep(50);
        }
        // Null means nothing was started after the first launch was taken.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aFinishedExamFoundByTheHospitalOpensItsReport() throws Exception {
        TestApp.signIn();
        Bundle extras = new Bundle();
        extras.putString("gastroscopyId", "g2");
        GastroAppoiStep3DetailActivity detail = TestApp.show(GastroAppoiStep3DetailActivity.class, extras);
        View show = detail.findViewById(R.id.btn_show_report);
        TextView hint = detail.findViewById(R.id.hint);
        // Both conditions are awaited so that the exact-text check below cannot run on a
        // half-filled screen.
        TestApp.waitFor(() -> show.getVisibility() == View.VISIBLE && hint.getText().toString().startsWith("您的无痛肠镜"),
                "the report is not shown as ready");
        assertEquals("您的无痛肠镜检查已完成，报告已生成", hint.getText().toString());

        TestApp.tap(show);
        WebActivity report = TestApp.next(WebActivity.class);
        // The report address carries the exam id, here g2.
        assertEquals("http://db.example/report/g2.html", report.getIntent().getStringExtra("url"));
    }
}
