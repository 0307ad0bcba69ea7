/*
 * Opens the patient's exam list from the mine tab with only booking g1 left among the server's
 * gastroscopies. The test waits for two rows and checks their kinds, hospitals and times. It then
 * taps the colonoscopy row and checks that the preparation screen opened for pg1 with its details.
 */
package com.obletia.digestionpatient.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.ui.activity.gastroscope.prepare.GastroReadyInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "我的检查", opened from the mine tab: the patient's exams, each opening its preparation info. */
@RunWith(RobolectricTestRunner.class)
public class GastroReadyListActivityTest {

    @Test
    public void theColonoscopyOpensItsPreparationInfo() throws Exception {
        TestApp.signIn();
        // The patient's exams here are a gastroscopy booked through the app and the two that the
        // preparation part of the server holds; the screen shows the first two.
        TestApp.SERVER.all("gastroscopies").removeIf(exam -> !"g1".equals(exam.get("gastroscopyId")));
        GastroReadyListActivity list = TestApp.show(GastroReadyListActivity.class, (android.os.Bundle) null);
        RecyclerView rows = list.findViewById(R.id.rv_common_list);
        // Rows arrive after the server answers, so this polls the child count.
        TestApp.waitFor(() -> rows.getChildCount() == 2, "the exams were not listed");
        String texts = TestApp.texts(list);
        assertTrue(texts, texts.contains("无痛肠镜") && texts.contains("无痛胃镜"));
        assertTrue(texts, texts.contains("北京协和医院") && texts.contains("2026-12-16 09:00"));
        assertTrue(texts, texts.contains("市第一人民医院") && texts.contains("2026-12-28"));

        // The test does not rely on row order; the colonoscopy row is found by its exam kind.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if ("无痛肠镜".contentEquals(((TextView) row.findViewById(R.id.tv_patient_check_item)).getText())) {
                row.findViewById(R.id.ll_item_all_order).performClick();
            }
        }
        GastroReadyInfoActivity info = TestApp.next(GastroReadyInfoActivity.class);
        // The preparation screen gets pg1, an id from the preparation data, not g1.
        assertEquals("pg1", info.getIntent().getStringExtra("gastroscopyId"));
        String shown = TestApp.texts(info);
        // The greeting carries the patient's name.
        assertTrue(shown, shown.contains("张明，您的检查准备如下"));
        assertTrue(shown, shown.contains("如有疑问请致电：010-69156114"));
        assertTrue(shown, shown.contains("2026-12-15 18:00 第1次"));
    }
}
