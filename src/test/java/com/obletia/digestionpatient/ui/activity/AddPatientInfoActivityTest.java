/*
 * Drives the profile screen for a freshly created account. The fake server gets a patient holding
 * only a mobile number, its sign-in result becomes a LoginBean, and the login's id and token are
 * saved as a login without a profile would leave them. The test then checks that back is refused,
 * fills every field through the real widgets and dialogs, and asserts both the saved sign-in flag
 * and the fields written back into that same patient map.
 */
package com.obletia.digestionpatient.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.bean.LoginBean;
import com.obletia.digestionpatient.utils.SpUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A new account, just past the SMS login, fills in its profile before it counts as signed in. */
@RunWith(RobolectricTestRunner.class)
public class AddPatientInfoActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aNewAccountCompletesItsProfileBeforeItIsSignedIn() throws Exception {
        TestApp.reset();
        Map<String, Object> patient = new LinkedHashMap<>();
        patient.put("mobile", "13900000002");
        TestApp.SERVER.add("patients", "patientAppId", patient);
        Gson gson = new Gson();
        // Round-tripping through Gson turns the server's map into the LoginBean type that the
        // screen expects in its extras.
        LoginBean login = gson.fromJson(gson.toJson(TestApp.SERVER.signIn(patient)), LoginBean.class);
        // As LoginActivity leaves a login whose profile is not filled in yet.
        SpUtils.putString(app, "patientAppId", login.getPatientAppId());
        SpUtils.putString(app, "patientToken", login.getToken());
        Bundle extras = new Bundle();
        extras.putSerializable("LOGIN_BEAN", login);
        // With canBack false, the back press below must be refused with a toast instead of
        // finishing the screen.
        extras.putBoolean("canBack", false);
        extras.putString("title", "完善个人资料");
        AddPatientInfoActivity add = TestApp.show(AddPatientInfoActivity.class, extras);

        add.onBackPressed();
        assertFalse(add.isFinishing());
        assertEquals("请完善个人资料", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_input_phone_number)).setText("王芳");
        ((EditText) add.findViewById(R.id.et_input_id)).setText("11010119900101002x");
        add.findViewById(R.id.tv_select_gender).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_gender1).performClick();
        TestApp.idle();
        add.findViewById(R.id.tv_select_birdthday).performClick();
        // The date dialog's confirm button is reached by its text, so the helper searches the
        // dialog's whole view tree for it.
        confirm(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        TestApp.idle();
        TestApp.tap(add.findViewById(R.id.tv_select_city));
        ViewGroup regions = (ViewGroup) ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0);
        // Each pair is a wheel column and the position clicked in it, so column 0 takes item 2,
        // column 1 item 1 and column 2 item 1, and the saved city reads as the three codes joined
        // by commas.
        for (int[] row : new int[][]{{0, 2}, {1, 1}, {2, 1}}) { // 江苏省, 苏州市, 虎丘区
            ((ListView) regions.getChildAt(row[0])).performItemClick(null, row[1], 0);
        }
        add.findViewById(R.id.btn_info_done).performClick();

        TestApp.waitFor(add::isFinishing, "the profile was not saved");
        assertTrue(SpUtils.getBoolean(app, "is_login"));
        assertEquals("王芳", patient.get("name"));
        // The lowercase check letter typed above must come back uppercased, so the screen changes
        // the number before saving it.
        assertEquals("11010119900101002X", patient.get("idcardNo"));
        assertEquals("320000,320500,320505", patient.get("city"));
    }

    /** Taps the picker's confirm text. */
    private static boolean confirm(View view) {
        if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        // Searches depth first; a matching TextView whose performClick returns false, because it
        // has no listener, does not stop the search, and false comes back when nothing was
        // clicked.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (confirm(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
