package com.quadetia.gudanglagu;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
    protected StubServer server;

    @Before
    public void startHost() throws Exception {
        server = StubServer.start();
        SplashActivity.activityStarted = false;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(215000, 0));
    }

    @After
    public void stopHost() {
        server.stop();
    }

    /** Lets the main thread run, its clock going on too, until the value is there. */
    protected static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            T got = value.get();
            if (got != null && !Boolean.FALSE.equals(got)) return got;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        throw new AssertionError("nothing came");
    }

    protected static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    /** Starts the activity that the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <A extends android.app.Activity> A start(Intent intent) throws Exception {
        Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The launcher starts the splash, which opens the main screen once the config is in. */
    protected static MainActivity launchMain() throws Exception {
        SplashActivity splash = start(launcherIntent());
        return start(await(() -> shadowOf(splash).getNextStartedActivity()));
    }
}
