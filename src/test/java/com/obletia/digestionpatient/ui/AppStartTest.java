/*
 * Starts the app through the launcher activity and checks which screen follows the welcome screen.
 * Each test resets TestApp and its fake server, then either sets the "is_first_open" preference or
 * leaves it unset. It calls launch() and takes the next started activity with TestApp.next.
 * assertHomeTab is the shared check that MainActivity shows its home tab. The crash test also
 * writes a stack-trace file before launch, then polls the server's "appCrashes" records until the
 * upload is done.
 */
package com.obletia.digestionpatient.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.http.AppConfig;
import com.obletia.digestionpatient.ui.activity.GuidePageActivity;
import com.obletia.digestionpatient.ui.activity.WelcomeActivity;
import com.obletia.digestionpatient.ui.fragment.MainFragment;
import com.obletia.digestionpatient.utils.SpUtils;

import java.io.File;
import java.io.PrintWriter;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app starts from its launcher: the welcome countdown runs out and the home tab shows; on a
 * first run the guide shows instead, and its "enter" opens the one home tab. Each screen reached
 * is printed with its visible texts, so this is also the start command (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstRunShowsTheGuideBeforeTheHomeTab() throws Exception {
        // With "is_first_open" left unset after the reset, the welcome screen hands over to the
        // guide rather than to MainActivity.
        TestApp.reset();
        launch();
        GuidePageActivity guide = TestApp.next(GuidePageActivity.class);
        Thread.sleep(4000); // the welcome countdown's 3 s pass under the guide
        TestApp.idle();
        // The countdown has run out while the guide is open, yet no further activity was started,
        // so the welcome timer never pushes the home screen over the guide.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        guide.findViewById(R.id.btn_guide_enter).performClick();
        assertHomeTab(TestApp.next(MainActivity.class));
    }

    @Test
    public void laterRunsPassTheCountdownToTheHomeTab() throws Exception {
        TestApp.reset();
        // This flag marks a later run; with it set, the welcome screen goes on to MainActivity
        // once its countdown ends.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_first_open", true);
        launch();
        assertHomeTab(TestApp.next(MainActivity.class));
    }

    @Test
    public void aStartUploadsTheCrashReportsLeftAndClearsThem() throws Exception {
        TestApp.reset();
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_first_open", true);
        // As MyApplication writes a crash: its stack trace in a file of the crash folder.
        File file = new File(AppConfig.CACHE_CRASH_DIR, "crash_1.txt");
        // The crash folder may not exist after a reset, and the PrintWriter constructor throws
        // FileNotFoundException when it cannot create the file.
        file.getParentFile().mkdirs();
        try (PrintWriter writer = new PrintWriter(file, "UTF-8")) {
            new IllegalStateException("剂量时段为空").printStackTrace(writer);
        }
        launch();
        // Both conditions must hold together: exactly one record on the server, so the report was
        // sent once, and the file gone, so it will not be sent again on the next start.
        TestApp.waitFor(() -> TestApp.SERVER.all("appCrashes").size() == 1 && !file.exists(), "the crash was not uploaded and cleared");
        Map<String, Object> crash = TestApp.SERVER.all("appCrashes").get(0);
        // printStackTrace writes the exception's toString first, which is the class name, ": " and
        // the message, so the uploaded text must start with the whole trace.
        assertTrue(String.valueOf(crash.get("crashInfo")).startsWith("java.lang.IllegalStateException: 剂量时段为空"));
        // Only the package name as a prefix is checked, so anything the app appends after it is
        // not pinned.
        assertTrue(String.valueOf(crash.get("appName")).startsWith(RuntimeEnvironment.getApplication().getPackageName()));
    }

    private static void assertHomeTab(MainActivity main) {
        // The home item must be the selected tab in the bottom navigation.
        assertEquals(R.id.action_main, main.mBottomNavigation.getSelectedItemId());
        // MainFragment is looked up by its class name used as tag; if it was never added under
        // that tag, the result is null and the next line throws.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        assertTrue(home.isVisible());
        // Articles load after the tab shows, so this polls until a known article title is among
        // the visible texts.
        TestApp.waitFor(() -> TestApp.texts(main).contains("胃镜检查前需要注意什么"), "the home tab shows no articles");
    }

    /** Starts the activity the package manager names as the launcher. */
    private static void launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest names WelcomeActivity as the launcher before showing it with
        // that same intent, so the test starts where a real launch starts.
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        TestApp.show(WelcomeActivity.class, intent);
    }
}
