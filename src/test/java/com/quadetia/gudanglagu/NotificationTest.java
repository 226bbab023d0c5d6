/*
 * Calls t.b with a JSON payload holding launchURL and sometimes body, then checks what the app
 * starts, which depends on SplashActivity.activityStarted.
 */
package com.quadetia.gudanglagu;

import android.content.Intent;

import com.onesignal.t;
import com.quadetia.gudanglagu.Util.Constant;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NotificationTest extends AppTest {
    private static final String LINK = "http://songsearch.example/news/7";

    @Test
    public void tapWhileRunningOpensItsLink() throws Exception {
        // true stands for the app already running; then only the link is opened.
        SplashActivity.activityStarted = true;
        t.b(new JSONObject().put("launchURL", LINK));

        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(LINK, view.getDataString());
    }

    @Test
    public void tapWhenNotRunningStartsSplashAndMainScreenShowsItsMessage() throws Exception {
        // With show_pop off, the only message dialog left to wait for is the notification's body.
        config().addProperty("show_pop", false);
        t.b(new JSONObject().put("launchURL", LINK).put("body", "Fresh songs are in"));

        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        SplashActivity splash = start(restart);
        start(awaitStarted(splash, MainActivity.class.getName()));
        await(() -> "Fresh songs are in".equals(latestDialogMessage()));
        // The notification's launchURL ends up as the main screen's info link.
        assertEquals(LINK, Constant.INFO_LINK);
    }
}
