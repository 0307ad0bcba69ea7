/*
 * Taps the update check in settings and waits for the toast that reports a newer version, which is
 * the answer the test server gives.
 */
package com.obletia.digestionpatient.ui.activity;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The version check in the settings: the server holds a newer version than the app runs. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void theVersionCheckFindsTheNewerVersion() throws Exception {
        TestApp.signIn();
        SettingActivity setting = TestApp.show(SettingActivity.class, (android.os.Bundle) null);
        TestApp.tap(setting.findViewById(R.id.tv_setting_update));
        // Only the latest toast is compared, so a toast shown earlier does not satisfy the wait.
        TestApp.waitFor(() -> "发现新版本".equals(ShadowToast.getTextOfLatestToast()), "the check was not answered");
    }
}
