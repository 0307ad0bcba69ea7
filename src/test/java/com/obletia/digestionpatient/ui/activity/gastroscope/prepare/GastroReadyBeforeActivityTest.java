/*
 * Registers a preparation plan from an empty start. The test clears the patient's exams, opens the
 * registration screen, and for the hospital, the medicine and the way of taking it confirms
 * whatever each picker offers. After the department is filled in and the form completed, the exam
 * list must show exactly one row. That row holds the chosen hospital and department, the exam time
 * read at the start and the waiting status.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import static com.obletia.digestionpatient.TestApp.find;
import static com.obletia.digestionpatient.TestApp.tap;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.ui.activity.GastroReadyListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A bowel preparation plan the patient registers: hospital, medicine and way, then listed in "我的检查". */
@RunWith(RobolectricTestRunner.class)
public class GastroReadyBeforeActivityTest {

    @Test
    public void aPlanRegisteredIsListed() throws Exception {
        TestApp.signIn();
        // A patient with no exams yet.
        TestApp.SERVER.all("gastroscopies").clear();
        // Both lists are emptied, so the single row awaited in the list can only be the new plan.
        TestApp.SERVER.all("prepGastroscopies").clear();
        GastroReadyBeforeActivity before = TestApp.show(GastroReadyBeforeActivity.class, (Bundle) null);
        // The time the screen pre-fills is read now and must appear unchanged in the list.
        String time = ((TextView) before.findViewById(R.id.tv_check_time)).getText().toString();
        // Each choice is offered once the server has answered its list.
        for (int id : new int[]{R.id.tv_choose_hospital, R.id.tv_choose_medication, R.id.tv_take_medication}) {
            TextView choice = before.findViewById(id);
            // Each pass taps the choice and then the picker's confirm button. The pass is retried
            // until the text holds a real choice, neither empty nor the prompt, because a picker
            // has entries only once the server has answered.
            TestApp.waitFor(() -> {
                tap(choice);
                tap(find(before.getWindow().getDecorView(), "确定"));
                return choice.length() > 0 && !"请选择".contentEquals(choice.getText());
            }, "nothing to choose at " + choice.getText());
        }
        // The hospital's endoscopy department is filled in once the server has answered.
        TestApp.waitFor(() -> find(before.getWindow().getDecorView(), "消化内镜中心") != null, "no department");
        tap(before.findViewById(R.id.btn_complete));

        GastroReadyListActivity list = TestApp.next(GastroReadyListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_common_list);
        // Exactly one row is expected, so no other exam may be listed.
        TestApp.waitFor(() -> rows.getChildCount() == 1, "the plan was not listed");
        String texts = TestApp.texts(list);
        assertTrue(texts, texts.contains("无痛肠镜") && texts.contains("北京协和医院") && texts.contains("消化内科"));
        assertTrue(texts, texts.contains(time) && texts.contains("待检查"));
    }
}
