/*
 * Signs in with a phone number and an SMS code. Each test resets the server and opens
 * MainActivity. Selecting the mine tab while signed out starts LoginActivity. requestCode types
 * the mobile and waits until the server has recorded a code for it. A known mobile is signed in
 * and its id, name and token are stored. A new mobile gets one new patient record and goes to the
 * profile screen while still signed out. A wrong code shows an error toast and stores no token.
 */
package com.obletia.digestionpatient.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.ui.MainActivity;
import com.obletia.digestionpatient.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Signing in with the phone and the SMS code, from the "mine" tab of a signed-out app. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshServer() throws Exception {
        TestApp.reset();
    }

    private LoginActivity openLogin() {
        MainActivity main = TestApp.show(MainActivity.class, (android.os.Bundle) null);
        // While signed out, the mine tab leads to LoginActivity rather than to its own page.
        main.mBottomNavigation.setSelectedItemId(R.id.action_mine);
        return TestApp.next(LoginActivity.class);
    }

    private static void requestCode(LoginActivity login, String mobile) {
        ((EditText) login.findViewById(R.id.et_input_phone_number)).setText(mobile);
        login.findViewById(R.id.tv_get_auth_code).performClick();
        // The code is sent after the tap returns, so this polls until the server holds one for
        // this mobile.
        TestApp.waitFor(() -> TestApp.SERVER.sentCode(mobile) != null, "no SMS code was sent");
    }

    @Test
    public void aKnownPatientSignsInWithTheSmsCode() {
        LoginActivity login = openLogin();
        requestCode(login, "13800000001");
        ((EditText) login.findViewById(R.id.et_input_auth_code)).setText(TestApp.SERVER.sentCode("13800000001"));
        login.findViewById(R.id.btn_login_confirm).performClick();

        TestApp.waitFor(() -> SpUtils.getBoolean(app, "is_login"), "the patient was not signed in");
        assertEquals("p1", SpUtils.getString(app, "patientAppId"));
        assertEquals("张明", SpUtils.getString(app, "name"));
        // A successful sign-in must store a non-empty token.
        assertFalse(SpUtils.getString(app, "patientToken").isEmpty());
    }

    @Test
    public void aNewMobileIsAskedToCompleteTheProfile() {
        LoginActivity login = openLogin();
        requestCode(login, "13900000002");
        ((EditText) login.findViewById(R.id.et_input_auth_code)).setText(TestApp.SERVER.sentCode("13900000002"));
        login.findViewById(R.id.btn_login_confirm).performClick();

        AddPatientInfoActivity profile = TestApp.next(AddPatientInfoActivity.class);
        // The profile screen opens with canBack false, so the new account cannot leave it
        // unfinished.
        assertFalse(profile.getIntent().getExtras().getBoolean("canBack"));
        assertFalse(SpUtils.getBoolean(app, "is_login"));
        // Exactly one record for the new mobile means signing in created the patient once and did
        // not duplicate it.
        assertEquals(1, TestApp.SERVER.records("patients", "mobile", "13900000002").size());
    }

    @Test
    public void aWrongCodeKeepsThePatientSignedOut() {
        LoginActivity login = openLogin();
        requestCode(login, "13800000001");
        // Picks a code sure to differ from the one sent: "111111" if the server sent "000000",
        // otherwise "000000".
        String wrong = "000000".equals(TestApp.SERVER.sentCode("13800000001")) ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.et_input_auth_code)).setText(wrong);
        login.findViewById(R.id.btn_login_confirm).performClick();

        TestApp.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), "no error was shown");
        assertFalse(SpUtils.getBoolean(app, "is_login"));
        // A failed sign-in leaves no token behind.
        assertTrue(SpUtils.getString(app, "patientToken").isEmpty());
    }
}
