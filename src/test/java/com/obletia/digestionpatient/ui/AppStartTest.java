package com.obletia.digestionpatient.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.activity.GuidePageActivity;
import com.obletia.digestionpatient.ui.activity.WelcomeActivity;
import com.obletia.digestionpatient.ui.fragment.MainFragment;
import com.obletia.digestionpatient.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app starts from its launcher: the welcome countdown runs out and the home tab shows; on a
 * first run the guide shows first. Each screen reached is printed with its visible texts, so this
 * is also the start command (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static {
        try {
            System.setProperty("digestion.api.url", new server.AppServer().start());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void firstRunShowsTheGuideBeforeTheHomeTab() throws Exception {
        launch();
        Activity guide = next(GuidePageActivity.class);
        assertTrue(guide instanceof GuidePageActivity);
        assertHomeTab(next(MainActivity.class));
    }

    @Test
    public void laterRunsPassTheCountdownToTheHomeTab() throws Exception {
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_first_open", true);
        launch();
        assertHomeTab(next(MainActivity.class));
    }

    private static void assertHomeTab(Activity main) {
        MainActivity activity = (MainActivity) main;
        assertEquals(R.id.action_main, activity.mBottomNavigation.getSelectedItemId());
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        assertNotNull(home);
        assertTrue(home.isVisible());
    }

    /** Starts the activity the package manager names as the launcher. */
    private static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        return show(intent);
    }

    /** Waits, with the main looper running, until the app starts the given screen, then shows it. */
    private static Activity next(Class<? extends Activity> expected) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && expected.getName().equals(intent.getComponent().getClassName())) {
                return show(intent);
            }
            Thread.sleep(100);
        }
        throw new AssertionError(expected.getSimpleName() + " was not started");
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder texts = new StringBuilder();
            collectTexts(activity.getWindow().getDecorView(), texts);
            System.out.println("== " + type.getSimpleName() + " ==" + texts);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
