/*
 * Signs in, opens the order page with the extras built from the booking's detail, taps cancel and
 * then the confirm button of the dialog that opens. It checks both the toast and the stored status
 * of booking g1. `extras()` fetches the detail over HTTP from the test server and unwraps its data
 * field, so the page gets the same bean the server holds.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cancelling an endoscopy booking from its order page. */
@RunWith(RobolectricTestRunner.class)
public class OrderInfoActivityTest {

    @Test
    public void theBookingIsCancelledAfterConfirming() throws Exception {
        TestApp.signIn();
        OrderInfoActivity info = TestApp.show(OrderInfoActivity.class, extras("g1"));

        info.findViewById(R.id.btn_cancel).performClick();
        // The confirm dialog is read as the latest dialog after the cancel click. Reading it
        // before the click would give no dialog or an older one.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_re_commit).performClick();

        // The outcome is polled with `waitFor` instead of asserted at once, so the request may
        // finish after the click returns.
        TestApp.waitFor(() -> "此预约已取消!".equals(ShadowToast.getTextOfLatestToast()), "the cancel was not confirmed");
        // Status "0" on the stored record proves the server side changed, not only the screen.
        assertEquals("0", TestApp.SERVER.one("gastroscopies", "gastroscopyId", "g1").get("status"));
    }

    /** The extras the order page is started with: the booking's detail as the server gives it. */
    private static Bundle extras(String gastroscopyId) throws Exception {
        URL url = new URL(TestApp.SERVER.address() + "gastroenteroscopy/detail?gastroscopyId=" + gastroscopyId);
        try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            Gson gson = new Gson();
            // The response wraps the bean in a "data" field. Parsing to a `JsonObject` first and
            // then converting that one element into `GastroscopyDetailBean` skips the wrapper.
            GastroscopyDetailBean bean = gson.fromJson(gson.fromJson(in, JsonObject.class).get("data"), GastroscopyDetailBean.class);
            Bundle extras = new Bundle();
            extras.putSerializable("bean", bean);
            // The medicine name is copied out of the bean into its own extra, next to the bean and
            // the id, because the page reads each extra separately.
            extras.putSerializable("medicineName", bean.getPrepareMedicineName());
            extras.putSerializable("gastroscopyId", gastroscopyId);
            extras.putString("title", "预约信息");
            return extras;
        }
    }
}
