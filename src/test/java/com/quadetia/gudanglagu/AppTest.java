/*
 * Base class for the Robolectric tests. Each test starts a fresh stub server, clears the splash
 * flag and makes every media source report 215000 ms. Helpers start activities from explicit
 * intents, go through the splash to MainActivity, type searches and read dialogs. Waiting is
 * polling: await runs the main looper in 10 ms steps until a supplier gives a value.
 */
package com.quadetia.gudanglagu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.Supplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests and the start: the stub server, the device's media, launching
 * the app as the launcher does, and waiting for answers to reach the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Tests edit server.catalogue before launching, since the splash reads the config at launch,
     * and read server.requests to see which URLs the app asked for.
     */
    protected StubServer server;

    @Before
    public void startHost() throws Exception {
        server = StubServer.start();
        // The static flag outlives each test; when it is true, a launch takes another path (see
        // SplashActivityTest).
        SplashActivity.activityStarted = false;
        // The first argument is the duration in ms and the second the preparation delay; the
        // failing-stream test in MusicPlayerActivityTest replaces it with -1.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(215000, 0));
    }

    @After
    public void stopHost() {
        server.stop();
    }

    /** The settings that the config server holds for the app. */
    protected JsonObject config() {
        // The config is the catalogue's "apps" entry keyed by the package name; removing it makes
        // the splash show its network error.
        return server.catalogue.getAsJsonObject("apps").getAsJsonObject("com.quadetia.gudanglagu");
    }

    /** Lets the main thread run, its clock going on too, until the value is there. */
    protected static <T> T await(Supplier<T> value) throws InterruptedException {
        // Up to 1000 rounds of 10 ms looper time plus 5 ms real sleep, so other threads can post
        // their answers, then the test fails.
        for (int i = 0; i < 1000; i++) {
            T got = value.get();
            // Both null and Boolean.FALSE mean not yet, so a supplier may return a condition; any
            // other value, even 0 or an empty string, ends the wait.
            if (got != null && !Boolean.FALSE.equals(got)) return got;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        throw new AssertionError("nothing came");
    }

    /** Waits for the activity to start the intent of that class or action, passing over others. */
    protected static Intent awaitStarted(Activity from, String classOrAction) throws InterruptedException {
        return await(() -> {
            // getNextStartedActivity removes the intent it returns, so intents that don't match
            // are dropped for good.
            Intent next = shadowOf(from).getNextStartedActivity();
            // Matches either the action or the class name of an explicit component; an intent with
            // no component and another action is skipped.
            boolean wanted = next != null && (classOrAction.equals(next.getAction())
                    || next.getComponent() != null && classOrAction.equals(next.getComponent().getClassName()));
            return wanted ? next : null;
        });
    }

    protected static Intent launcherIntent() {
        // The explicit class plus MAIN and LAUNCHER, so the splash sees an ordinary launch.
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    /** Starts the activity that the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A start(Intent intent) throws Exception {
        // Needs an explicit component: for an implicit intent such as ACTION_VIEW, getComponent is
        // null and this throws.
        Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the activity is resumed on
        // return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The launcher starts the splash, which opens the main screen once the config is in. */
    protected static MainActivity launchMain() throws Exception {
        SplashActivity splash = start(launcherIntent());
        // The main-screen intent only comes after the splash has the config, hence the wait.
        return start(awaitStarted(splash, MainActivity.class.getName()));
    }

    protected static EditText searchField(MainActivity main) {
        // Relies on the search view's layout: the first child holds the bar, whose second child is
        // taken as the text field, so a layout change here breaks every search test.
        return (EditText) ((ViewGroup) main.mSearchView.getChildAt(0)).getChildAt(1);
    }

    /** Types the query and presses the keyboard's search key. */
    protected static void search(MainActivity main, String query) {
        searchField(main).setText(query);
        // setText alone only brings suggestions (see MainActivityTest); the search key starts the
        // song search.
        searchField(main).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The rows that the song list shows. */
    protected static ViewGroup songRows(MainActivity main) {
        // Relies on the layout: the first child of mRecyclerView holds the rows.
        return (ViewGroup) main.mRecyclerView.getChildAt(0);
    }

    protected static String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // null when no dialog has shown yet, which await treats as not yet.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }
}
