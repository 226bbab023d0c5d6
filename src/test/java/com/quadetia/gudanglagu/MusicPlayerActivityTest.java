/*
 * Tests of the player screen, started directly with the intent that a song row sends: autoplay and
 * pause toggling, recovery from a failed prepare, how sDuration becomes the MusicPlayerView's max,
 * a missing stream, download and share.
 */
package com.quadetia.gudanglagu;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import co.mobiwise.library.MusicPlayerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MusicPlayerActivityTest extends AppTest {
    private static final String STREAM = "http://songsearch.example/stream/3.mp3";

    /** The intent that a tap on a song row starts. */
    private static Intent song(String streamUrl, int duration) {
        // The same extra keys, with the same spelling, as MainActivity's row tap.
        return new Intent(RuntimeEnvironment.getApplication(), MusicPlayerActivity.class)
                .putExtra("sTitle", "Rain Dance")
                .putExtra("sTreamUrl", streamUrl)
                .putExtra("sDuration", duration);
    }

    @Test
    public void playsAtOnceAndATapPausesAndASecondResumes() throws Exception {
        MusicPlayerActivity player = start(song(STREAM, 243000));
        MusicPlayerView cover = player.findViewById(R.id.mpv);
        // Reads the private field "player" by reflection, so renaming that field breaks these
        // tests.
        MediaPlayer media = ReflectionHelpers.getField(player, "player");
        // Awaited, since playback starts only once the fake prepare has finished on the looper.
        await(media::isPlaying);
        assertTrue(cover.b());

        // Pause and resume happen inside the click, so no wait is needed between them.
        cover.performClick();
        assertFalse(media.isPlaying());
        assertFalse(cover.b());
        cover.performClick();
        assertTrue(media.isPlaying());
    }

    @Test
    public void aStreamThatFailsWhilePreparingShowsThePlayerAgainAndATapRetries() throws Exception {
        // Overrides the provider that startHost set, with -1 as the second argument; the error is
        // then raised by hand through the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(215000, -1));
        MusicPlayerActivity player = start(song(STREAM, 243000));
        MediaPlayer failed = ReflectionHelpers.getField(player, "player");
        shadowOf(failed).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);

        assertEquals(View.VISIBLE, player.findViewById(R.id.mpv).getVisibility());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.progressBar2).getVisibility());
        player.findViewById(R.id.mpv).performClick();
        // After the error, a tap must build a new MediaPlayer rather than reuse the failed one.
        assertNotSame(failed, ReflectionHelpers.getField(player, "player"));
    }

    @Test
    public void durationIsMillisecondsFromOneThousandElseAsGiven() throws Exception {
        // 243000 is at least 1000, so it is taken as ms and gives 243 s; 500 is below 1000 and
        // kept as given; 0 stays 0.
        assertEquals(243, maxSecondsFor(243000));
        assertEquals(500, maxSecondsFor(500));
        assertEquals(0, maxSecondsFor(0));
    }

    private int maxSecondsFor(int duration) throws Exception {
        MusicPlayerActivity player = start(song(STREAM, duration));
        // "max" is read by reflection from the MusicPlayerView.
        return ReflectionHelpers.getField(player.findViewById(R.id.mpv), "max");
    }

    @Test
    public void noStreamUrlFinishes() throws Exception {
        MusicPlayerActivity player = start(song(null, 243000));
        // A null stream URL makes the activity finish during setup.
        assertTrue(player.isFinishing());
    }

    @Test
    public void downloadAsksThenSavesToMusicFolder() throws Exception {
        MusicPlayerActivity player = start(song(STREAM, 243000));
        player.findViewById(R.id.down).performClick();
        assertEquals("Are you sure want to download Rain Dance ?", latestDialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the confirm click run before the queued request is checked.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowDownloadManager downloads = shadowOf(player.getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(STREAM, request.getUri().toString());
        assertEquals("Rain Dance", request.getTitle().toString());
        // The title from sTitle names both the request and the file in the Music folder.
        assertTrue(request.getDestination().getPath().endsWith("/Music/Rain Dance.mp3"));
    }

    @Test
    public void shareOffersTheSongText() throws Exception {
        MusicPlayerActivity player = start(song(STREAM, 243000));
        player.findViewById(R.id.share).performClick();

        // Share goes through a chooser; the real share intent is its EXTRA_INTENT.
        Intent chooser = awaitStarted(player, Intent.ACTION_CHOOSER);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Downloading Rain Dance with this application"));
    }
}
