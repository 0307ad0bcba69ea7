/*
 * Tests the medical-records list for a signed-in patient whose list starts with one exam report.
 * One test opens that report, one adds eleven records to the fake server and checks paging, and
 * one walks the add form: a patient picked, an image attached and the record sent, after which the
 * form's result is handed back so the list shows the new record.
 */
package com.obletia.digestionpatient.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The patient's medical records: exam reports to open, and records the patient adds. */
@RunWith(RobolectricTestRunner.class)
public class MyCaseRecordsActivityTest {

    private MyCaseRecordsActivity records;

    @Before
    public void signedIn() throws Exception {
        TestApp.signIn();
        records = TestApp.show(MyCaseRecordsActivity.class, (Bundle) null);
        // Each test starts from a list that has already shown the report, so later waits only see
        // what the test itself changes.
        TestApp.waitFor(() -> TestApp.texts(records).contains("市第一人民医院"), "the report is not listed");
    }

    @Test
    public void aListedReportOpensInTheBrowserScreen() {
        assertTrue(TestApp.texts(records).contains("张明 男 46岁"));
        records.findViewById(R.id.ll_item_case_records).performClick();
        WebActivity report = TestApp.next(WebActivity.class);
        assertEquals("http://db.example/report/g2.html", report.getIntent().getStringExtra("url"));
    }

    @Test
    public void aSecondPageIsListedBelowTheFirst() {
        // Days 10 to 20 add eleven records; with the report that makes twelve, so a page of ten
        // leaves two for the second page.
        for (int day = 10; day < 21; day++) { // with the report, twelve records: two pages
            Map<String, Object> record = new HashMap<>();
            record.put("patientAppId", "p1");
            record.put("patientUserId", "p1");
            record.put("hospital", "城南社区医院");
            record.put("createDate", "2026-11-" + day + " 09:00:00");
            TestApp.SERVER.add("medicalRecords", "id", record);
        }
        RecyclerView list = records.findViewById(R.id.rv_common_list);
        ((SmartRefreshLayout) records.findViewById(R.id.srl_common_list)).autoRefresh();
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 10, "the first page is not listed");
        // Scrolling far past the end brings the list to its bottom, where the next page is asked
        // for and appended.
        list.scrollBy(0, 100000);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 12, "the second page is not added to the first");
    }

    @Test
    public void anAddedRecordIsUploadedWithItsImageAndListed() throws Exception {
        // The screen hides its add icon but still wires it; this is what the icon starts.
        records.findViewById(R.id.iv_nav_right).performClick();
        ShadowActivity.IntentForResult add = shadowOf(records).getNextStartedActivityForResult();
        AddCaseRecordActivity form = TestApp.show(AddCaseRecordActivity.class, add.intent);
        ShadowActivity shadowForm = shadowOf(form);

        form.findViewById(R.id.tv_add_case_patient).performClick();
        // Answers the patient picker's request with an id and a name, as a picker screen returning
        // RESULT_OK would.
        shadowForm.receiveResult(shadowForm.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("id", "p1").putExtra("name", "张明"));
        TestApp.idle();
        RecyclerView admissionImages = form.findViewById(R.id.rv_add_case_in);
        ((ViewGroup) admissionImages.getChildAt(0)).getChildAt(0).performClick(); // the "+" tile
        File image = File.createTempFile("admission", ".jpg");
        // A real file with a few bytes gives the upload content to send; its file name is what the
        // server record is checked for.
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        // Both paths point at the same file, so whichever one the form uploads, the name checked
        // below matches.
        media.setCompressPath(image.getPath());
        shadowForm.receiveResult(shadowForm.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(media)));
        TestApp.idle();
        ((EditText) form.findViewById(R.id.et_add_case_hospital)).setText("城南社区医院");
        ((EditText) form.findViewById(R.id.et_add_case_in)).setText("慢性胃炎");
        form.findViewById(R.id.btn_add_case).performClick();

        TestApp.waitFor(form::isFinishing, "the record was not uploaded");
        List<Map<String, Object>> added = TestApp.SERVER.records("medicalRecords", "patientAppId", "p1");
        assertEquals(1, added.size());
        assertEquals("慢性胃炎", added.get(0).get("diagnosisAdmissionResult"));
        assertEquals(Collections.singletonList(image.getName()), added.get(0).get("image"));
        // Passes the form's result back to the list screen, which must then show the new hospital
        // name.
        shadowOf(records).receiveResult(add.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        TestApp.waitFor(() -> TestApp.texts(records).contains("城南社区医院"), "the added record is not listed");
    }
}
