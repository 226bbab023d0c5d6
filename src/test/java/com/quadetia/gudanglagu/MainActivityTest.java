/*
 * End-to-end tests of the main screen against the stub server: each one launches through the
 * splash and then checks the config page, banner and popup, suggestions, song search and its
 * request URLs for each user status, the about page and the exit dialog.
 */
package com.quadetia.gudanglagu;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.e_2;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void mainScreenShowsServerPageAndPopupWhoseOkOpensLink() throws Exception {
        MainActivity main = launchMain();

        WebView page = main.findViewById(R.id.webView1);
        // The config's data_html must be loaded as data, matching it exactly.
        assertEquals(config().get("data_html").getAsString(), shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertTrue(((LinearLayout) main.findViewById(R.id.adView)).getChildAt(0) instanceof e_2);
        assertTrue(shadowOf(main).getLastRequestedPermission().requestedPermissions.length > 0);

        // Awaited, because the popup may arrive after setup has returned.
        AlertDialog popup = await(ShadowAlertDialog::getLatestAlertDialog);
        assertEquals(config().get("info_message").getAsString(), shadowOf(popup).getMessage().toString());
        popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The popup's OK opens the link as an ACTION_VIEW intent.
        Intent link = awaitStarted(main, Intent.ACTION_VIEW);
        assertEquals("http://songsearch.example/news", link.getDataString());
    }

    @Test
    public void typingSuggestsTitlesAndClearingClearsThem() throws Exception {
        MainActivity main = launchMain();
        // The search view's second child holds the suggestion rows.
        ViewGroup suggestions = (ViewGroup) main.mSearchView.getChildAt(1);

        // Typing without the search key brings suggestions; the stub's data gives four for "Rain",
        // the second being "Rainbow Road".
        searchField(main).setText("Rain");
        await(() -> suggestions.getChildCount() == 4);
        TextView second = (TextView) ((ViewGroup) suggestions.getChildAt(1)).getChildAt(1);
        assertEquals("Rainbow Road", second.getText().toString());

        // Clearing the text empties the list at once, with no wait.
        searchField(main).setText("");
        assertEquals(0, suggestions.getChildCount());
    }

    @Test
    public void searchListsMatchesWithAnAdRowAndATapPlaysThatSong() throws Exception {
        MainActivity main = launchMain();
        search(main, "rain");
        ViewGroup rows = await(() -> songRows(main).getChildCount() > 0 ? songRows(main) : null);

        // The default user status searches the jamendo endpoint on MAIN_URL with q set to the
        // query.
        assertEquals("http://songsearch.example/jamendo/api2.php?q=rain", server.requests.get(server.requests.size() - 1));
        assertEquals(5, rows.getChildCount());
        // Row 1 is the ad row, so the songs sit at 0, 2, 3 and 4.
        assertTrue(rows.getChildAt(1) instanceof AdView);

        // Row 2 maps to the second song because the ad takes row 1; the tap sends title, stream
        // URL and duration under sTitle, sTreamUrl and sDuration.
        rows.getChildAt(2).performClick();
        Intent play = awaitStarted(main, MusicPlayerActivity.class.getName());
        assertEquals("Rainbow Road", play.getStringExtra("sTitle"));
        assertEquals("http://songsearch.example/stream/2.mp3", play.getStringExtra("sTreamUrl"));
        assertEquals(187000, play.getIntExtra("sDuration", 0));
    }

    @Test
    public void searchWithNoMatchSaysNothingFound() throws Exception {
        MainActivity main = launchMain();
        search(main, "zzz");
        // The no-results message must match exactly.
        await(() -> "Oops! Nothing Found!".equals(latestDialogMessage()));
    }

    @Test
    public void lockedUserSearchesNothing() throws Exception {
        config().addProperty("user_status", "LOCK");
        MainActivity main = launchMain();
        search(main, "rain");
        // A fixed 100 ms of looper time instead of await, since the test checks that nothing
        // happens: no progress dialog and no request to either song service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertFalse(main.dialog.isShowing());
        for (String request : server.requests) {
            assertFalse(request, request.contains("jamendo") || request.contains("tracks.json"));
        }
    }

    @Test
    public void goodUserSearchesSoundCloudAndStreamsWithClientId() throws Exception {
        config().addProperty("user_status", "GOOD");
        MainActivity main = launchMain();
        search(main, "rain");
        ViewGroup rows = await(() -> songRows(main).getChildCount() > 0 ? songRows(main) : null);

        // GOOD status searches SoundCloud with CLIENT_ID from the config and the song limit.
        assertTrue(server.requests.contains("http://api.soundcloud.com/tracks.json?client_id=catalogue-client-7&q=rain&limit=20"));
        rows.getChildAt(0).performClick();
        Intent play = awaitStarted(main, MusicPlayerActivity.class.getName());
        // With GOOD status the stream URL gets ?client_id= and the config's client ID added.
        assertEquals("http://songsearch.example/stream/1.mp3?client_id=catalogue-client-7", play.getStringExtra("sTreamUrl"));
    }

    @Test
    public void aboutFromTheSearchBarMenuShowsThePageAndUpGoesBack() throws Exception {
        MainActivity main = launchMain();
        ViewGroup bar = (ViewGroup) main.mSearchView.getChildAt(0);
        // The search bar's last child is taken as its menu button; clicking it here leads to
        // AboutActivity.
        bar.getChildAt(bar.getChildCount() - 1).performClick();

        AboutActivity about = start(awaitStarted(main, AboutActivity.class.getName()));
        WebView page = about.findViewById(R.id.webView1);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Gudang Lagu"));
        // Up finishes the about screen rather than starting MainActivity again.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    @Test
    public void backAsksAndYesExits() throws Exception {
        MainActivity main = launchMain();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertEquals("Are you sure want to exit this application?", latestDialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(await(main::isFinishing));
        // The exit must leave activityStarted false, so a later notification tap goes through the
        // splash (see NotificationTest).
        assertFalse(SplashActivity.activityStarted);
    }
}
