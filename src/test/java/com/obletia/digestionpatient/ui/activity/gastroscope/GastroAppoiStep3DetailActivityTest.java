/*
 * Opens the detail of finished exam g2 and waits until the report button shows and the hint names
 * the exam. It then checks that the button opens the report page in the web screen.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The state of a finished exam whose report the server has no id for: the hospital's portal finds it. */
@RunWith(RobolectricTestRunner.class)
public class GastroAppoiStep3DetailActivityTest {

    @Test
    public void aFinishedExamFoundByTheHospitalOpensItsReport() throws Exception {
        TestApp.signIn();
        Bundle extras = new Bundle();
        extras.putString("gastroscopyId", "g2");
        GastroAppoiStep3DetailActivity detail = TestApp.show(GastroAppoiStep3DetailActivity.class, extras);
        View show = detail.findViewById(R.id.btn_show_report);
        TextView hint = detail.findViewById(R.id.hint);
        // Both the button and the hint depend on the server's answer, so the wait checks them
        // together before the exact hint is compared.
        TestApp.waitFor(() -> show.getVisibility() == View.VISIBLE && hint.getText().toString().startsWith("您的无痛肠镜"),
                "the report is not shown as ready");
        assertEquals("您的无痛肠镜检查已完成，报告已生成", hint.getText().toString());

        TestApp.tap(show);
        WebActivity report = TestApp.next(WebActivity.class);
        // This is the same report address the records list uses for g2, so both screens reach one
        // page.
        assertEquals("http://db.example/report/g2.html", report.getIntent().getStringExtra("url"));
    }
}
