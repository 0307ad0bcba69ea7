/*
 * Shared harness for Robolectric tests. One test server starts when the class loads, and its
 * addresses are published through system properties. Each test then resets process-wide state, can
 * sign in by writing preferences, and drives screens through the paused main looper. Screens are
 * built with Robolectric's setup. Screens the app launches itself are taken from the
 * started-activity queue, and views are looked up by their shown text. Every wait steps the main
 * looper, because the app's network answers are delivered there.
 */
package com.obletia.digestionpatient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.obletia.digestionpatient.ui.activity.AllOrderActivity;
import com.obletia.digestionpatient.ui.fragment.DoctorFragment;
import com.obletia.digestionpatient.ui.fragment.KnowledgeFragment;
import com.obletia.digestionpatient.ui.fragment.MainFragment;
import com.obletia.digestionpatient.ui.fragment.MineFragment;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/**
 * What the job tests share: the server stand-in on 127.0.0.1 (the app is pointed at it once, before
 * its first request), showing a screen as its caller starts it, waiting for the app, and reading what
 * a screen shows.
 */
public final class TestApp {

    /**
     * Initialized once per test JVM with the class, so the properties are set before app code
     * reads them, provided this class is touched first.
     */
    public static final AppServer SERVER = startServer();

    private TestApp() {
    }

    private static AppServer startServer() {
        try {
            AppServer server = new AppServer();
            System.setProperty("digestion.api.url", server.start());
            System.setProperty("digestion.portal.url", server.portal());
            return server;
        } catch (IOException e) {
            // On first use the AssertionError propagates out of the static initializer; later uses
            // of the class then fail with NoClassDefFoundError.
            throw new AssertionError(e);
        }
    }

    /**
     * As on a fresh start of the app's process: the server's data as seeded, no tab fragment left
     * from an earlier test (the tabs are process-wide singletons), the order list's filter at its
     * start and no screen left open by one, ButterKnife's click guard open.
     */
    public static void reset() throws Exception {
        SERVER.reset();
        // ButterKnife lets one click through at a time and opens again from the main looper; a test
        // that ended right after a click must not leave the next test's clicks shut.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the receiver is null.
        enabled.setBoolean(null, true);
        // Finishes screens that earlier tests left in IntentUtils' list, so its helpers do not act
        // on them.
        IntentUtils.finishAll();
        MainFragment.instance = null;
        KnowledgeFragment.instance = null;
        MineFragment.instance = null;
        DoctorFragment.instance = null;
        AllOrderActivity.filterType = 0;
    }

    /** A fresh start, with the seeded patient signed in as the login screen leaves it. */
    public static Map<String, Object> signIn() throws Exception {
        reset();
        // Uses the seeded patient whose patientAppId is p1 and asks the server for that patient's
        // login result.
        Map<String, Object> patient = SERVER.one("patients", "patientAppId", "p1");
        Map<String, Object> login = SERVER.signIn(patient);
        Application app = RuntimeEnvironment.getApplication();
        // String.valueOf turns a missing value into the text "null", not an absent key.
        for (String key : new String[]{"patientAppId", "mobile", "name", "idcardNo", "isFilled"}) {
            SpUtils.putString(app, key, String.valueOf(login.get(key)));
        }
        // The server's field is token, while the app reads the key patientToken.
        SpUtils.putString(app, "patientToken", String.valueOf(login.get("token")));
        SpUtils.putString(app, "id", String.valueOf(patient.get("id")));
        SpUtils.putBoolean(app, "is_login", true);
        return patient;
    }

    /** Shows a screen as its caller starts it, with the caller's extras. */
    public static <T extends Activity> T show(Class<T> type, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return show(type, intent);
    }

    public static <T extends Activity> T show(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the screen is laid out
        // before texts reads it.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        System.out.println("== " + type.getSimpleName() + " ==" + texts(activity));
        return activity;
    }

    /** Waits, with the main looper running, until the app starts the given screen, then shows it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> expected) {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent intent;
            // Intents are consumed as they are checked, so intents for other screens queued before
            // the expected one are dropped.
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                // Intents with no explicit component are skipped.
                if (intent.getComponent() != null && expected.getName().equals(intent.getComponent().getClassName())) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        }, expected.getSimpleName() + " was not started");
        return show(expected, started[0]);
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it), for up to 10 s. */
    public static void waitFor(BooleanSupplier condition, String failure) {
        // Up to 200 rounds of a 50 ms sleep make the 10 s limit. The sleeps give the server thread
        // and background request threads time to answer.
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError(failure);
    }

    /** Runs what is due on the main looper, drawing frames included. */
    public static void idle() {
        // idleFor advances the paused looper's clock by 20 ms and runs whatever falls due, so a
        // delayed post runs only after enough rounds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Taps a view, then lets the app answer on the main looper. */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    /** The shown text view below a view that holds exactly this text, or null. */
    public static TextView find(View view, String text) {
        // An invisible or gone view hides its whole subtree, so nothing below it is searched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters, so styled text matches as well.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Depth-first in child order, so the first match in layout order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts a screen shows, one a line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and each shown text gets its own indented line in the block
        // show prints.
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
