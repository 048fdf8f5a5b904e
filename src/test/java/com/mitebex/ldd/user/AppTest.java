package com.mitebex.ldd.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.usermanager.UserConfig;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Base of the tests: the stand-in server runs for each test class, and the app is pointed at it
 * by the setting it reads at start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        System.setProperty(ApplicationInfo.SERVER_SETTING, server.baseUrl());
        // The outside CRM's account, as the stand-in holds it.
        com.google.gson.JsonObject crm = server.coll("crmClients").get(0).getAsJsonObject();
        System.setProperty("ldd.crm.clientSecret", crm.get("client_secret").getAsString());
        System.setProperty("ldd.crm.user", crm.get("username").getAsString());
        System.setProperty("ldd.crm.password", crm.get("password").getAsString());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ApplicationInfo.SERVER_SETTING);
        System.clearProperty("ldd.crm.clientSecret");
        System.clearProperty("ldd.crm.user");
        System.clearProperty("ldd.crm.password");
    }

    @After
    public void forgetUser() {
        // Answers still on their way land on this test's screens, not in the next test's start.
        settleTraffic();
        UserConfig.getInstance().clearHistory();
        // Glide keeps the first test's application; each test has its own.
        com.bumptech.glide.Glide.tearDown();
        // ButterKnife's click guard waits for a main-looper post that a failed test's reset drops.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The server answers the next request to path with an error, then as before; true once it has. */
    protected static BooleanSupplier failOnce(String path) {
        return failOnce(path, StandInServer.fail(1001, "服务繁忙"));
    }

    /** The server gives the next request to path the answer given, then answers as before; true once it has. */
    @SuppressWarnings("unchecked")
    protected static BooleanSupplier failOnce(String path, Object answer) {
        try {
            java.lang.reflect.Field handlers = StandInServer.class.getDeclaredField("handlers");
            handlers.setAccessible(true);
            StandInServer.Handler real = ((java.util.Map<String, StandInServer.Handler>) handlers.get(server)).get(path);
            java.util.concurrent.atomic.AtomicBoolean failed = new java.util.concurrent.atomic.AtomicBoolean();
            server.on(path, r -> failed.getAndSet(true) ? real.handle(r) : answer);
            return failed::get;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles until the stand-in has received nothing new and answers nothing for a moment. */
    protected static void settleTraffic() {
        long deadline = System.currentTimeMillis() + 5_000;
        List<Integer> seen, now = server.traffic();
        do {
            seen = now;
            idleAndPause(200);
            now = server.traffic();
        } while ((!seen.equals(now) || now.get(1) > 0) && System.currentTimeMillis() < deadline);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (network answers arrive on other threads).
     * A list or adapter that is still null, or still short, has not had its answer yet.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!holds(condition)) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            idleAndPause(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what the main looper holds, then gives the other threads a moment. */
    private static void idleAndPause(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (NullPointerException | IndexOutOfBoundsException notYet) {
            return false;
        }
    }

    private static int pauses;

    /**
     * Taps after a pause, as a person does: the app's double-click guards keep the last click time
     * in statics, so the clock moves past any earlier test's clicks.
     */
    public static void tap(View v) {
        ShadowSystemClock.advanceBy(Duration.ofHours(++pauses));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one asked for, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        return nextController(from, expected).get();
    }

    /** The same, for a test that closes the screen itself. */
    public static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from, intent != null);
        assertTrue("started " + intent.getComponent() + " instead of " + expected.getName(),
                expected.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** Types into and taps the login screen, as the user does, and waits for the main screen. */
    public static MainActivity logIn(String phone, String password) {
        com.mitebex.ldd.user.modules.login.LoginActivity login =
                Robolectric.buildActivity(com.mitebex.ldd.user.modules.login.LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_username)).setText(phone);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil("login", login::isFinishing);
        return next(login, MainActivity.class);
    }

    /** Taps the work tab's tile of that title (NewWorkFragment's grids) and starts the screen it asks for. */
    public static <T extends Activity> T tile(MainActivity main, String title, Class<T> screen) {
        return tile(main, 0, title, screen);
    }

    /** The same, in one grid of the tab only (R.id.rv_coach, say), where two sections share a title. */
    public static <T extends Activity> T tile(MainActivity main, int section, String title, Class<T> screen) {
        tapTile(main, section, title);
        return next(main, screen);
    }

    public static void tapTile(MainActivity main, int section, String title) {
        waitUntil("the tile " + title, () -> tileView(main, section, title) != null);
        // Looked up again: the wait's last idle may lay the grid out anew (a badge came in), binding its views elsewhere.
        tap(tileView(main, section, title));
    }

    private static View tileView(MainActivity main, int section, String title) {
        for (int grid : section != 0 ? new int[]{section} : new int[]{R.id.rv_membership, R.id.rv_coach, R.id.rv_other}) {
            ViewGroup rv = main.findViewById(grid);
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (title.equals(text(rv.getChildAt(i), R.id.tv_content))) return rv.getChildAt(i);
            }
        }
        return null;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
