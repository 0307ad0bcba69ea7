/*
 * Feeds a generated QR image straight into the capture fragment in place of a camera frame, then
 * follows the quick-booking screen it opens. The test waits for the department, the four kinds of
 * exam and the signed-in patient, books the first kind and checks the stored booking that the hint
 * screen points to.
 */
package com.obletia.digestionpatient.ui.activity;

import static com.obletia.digestionpatient.TestApp.tap;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.ui.activity.gastroscope.prepare.QuicklyOrderActivity;
import com.obletia.digestionpatient.ui.activity.reservation.WarmHintActivity;
import com.obletia.digestionpatient.utils.QrCodeGenerator;
import com.xuexiang.xqrcode.ui.CaptureFragment;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Quick booking by scanning a department's code at the hospital: the department, a kind of exam, then the wait. */
@RunWith(RobolectricTestRunner.class)
public class ZxingSacnActivityTest {

    @Test
    public void aScannedDepartmentIsBookedForNow() throws Exception {
        TestApp.signIn();
        ZxingSacnActivity scan = TestApp.show(ZxingSacnActivity.class, (Bundle) null);
        CaptureFragment camera = (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        // The code holds two ids separated by a semicolon; the second is the office id asserted on
        // the stored booking.
        camera.analyzeBitmap(QrCodeGenerator.createQrCode("gh1;go2", 300));

        QuicklyOrderActivity quick = TestApp.next(QuicklyOrderActivity.class);
        ExpandableListView types = quick.findViewById(R.id.lv_wcjyy_type);
        // The tap below needs the kinds of exam listed, and the department and patient texts show
        // that the scanned code and the sign-in both reached this screen.
        TestApp.waitFor(() -> types.getExpandableListAdapter().getGroupCount() == 4
                && TestApp.texts(quick).contains("市第一人民医院\n  消化内科") && TestApp.texts(quick).contains("张明"),
                "the department, the kinds of exam or the patient are not shown");
        types.performItemClick(null, 0, 0); // 无痛胃镜
        assertEquals(1, types.getExpandableListAdapter().getChildrenCount(0)); // its biopsy option stays
        tap(quick.findViewById(R.id.btn_wcjyy_sub));

        WarmHintActivity hint = TestApp.next(WarmHintActivity.class);
        Map<String, Object> booked = TestApp.SERVER.one("gastroscopies", "gastroscopyId", hint.getIntent().getStringExtra("gastroscopyId"));
        assertEquals("无痛胃镜", booked.get("type"));
        assertEquals("go2", booked.get("officeId"));
        // Patient, office and kind come in turn from the sign-in, the scanned code and the tap on
        // group 0.
        assertEquals("p1", booked.get("patientUserId"));
        assertEquals("3", booked.get("status"));
    }
}
