/*
 * Signs in without an SMS code. From the login screen the no-code link leads to a form taking the
 * mobile and the ID card number. Confirming must land on the main screen with the patient's id and
 * the login flag saved in preferences.
 */
package com.obletia.digestionpatient.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.widget.EditText;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.ui.MainActivity;
import com.obletia.digestionpatient.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Without an SMS code, a patient signs in with the mobile and the ID card number on record. */
@RunWith(RobolectricTestRunner.class)
public class NoAuthCodeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void thePatientSignsInWithMobileAndIdCard() throws Exception {
        // Calls reset rather than signIn, so the test starts signed out and the saved id can only
        // come from this login.
        TestApp.reset();
        LoginActivity login = TestApp.show(LoginActivity.class, (Bundle) null);
        login.findViewById(R.id.tv_no_auth_code).performClick();
        NoAuthCodeActivity verify = TestApp.next(NoAuthCodeActivity.class);
        ((EditText) verify.findViewById(R.id.et_input_phone_number)).setText("13800000001");
        ((EditText) verify.findViewById(R.id.et_input_id_card)).setText("110101198003120035");
        // The mobile and ID number entered must match the seeded patient p1 for the server to
        // accept them.
        verify.findViewById(R.id.btn_login_confirm).performClick();

        TestApp.next(MainActivity.class);
        assertEquals("p1", SpUtils.getString(app, "patientAppId"));
        assertEquals(true, SpUtils.getBoolean(app, "is_login"));
    }
}
