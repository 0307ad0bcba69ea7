/*
 * Opens the message screen with the extra a push notification carries and checks that the pushed
 * text appears, that the unread count set to 2 beforehand drops to 0, and that the stored
 * push-message value is written. The second fragment must list the same text on its own.
 */
package com.obletia.digestionpatient.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reading the system messages pushed to me, as a push notification opens the message screen. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {

    @Test
    public void aPatientReadsThePushedMessages() throws Exception {
        TestApp.signIn();
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.put(app, "unRead", 2);
        Bundle extras = new Bundle();
        extras.putString("message", "system");
        MyMessageActivity messages = TestApp.show(MyMessageActivity.class, extras);

        TestApp.waitFor(() -> TestApp.texts(messages).contains("您预约的无痛肠镜将于6月5日上午进行，请按时做好肠道准备。"),
                "the pushed messages are not shown");
        assertEquals("p1_2", SpUtils.getString(app, "PUSH_MESSAGE"));
        assertEquals(0, SpUtils.getInt(app, "unRead"));
        // Searches only the second fragment's view, apart from the screen-wide text check above.
        View mine = messages.getSupportFragmentManager().getFragments().get(1).getView(); // 我的消息
        TestApp.waitFor(() -> TestApp.find(mine, "您预约的无痛肠镜将于6月5日上午进行，请按时做好肠道准备。") != null,
                "my messages are not shown");
    }
}
