/*
 * Tests of the splash: the config request and its copy into Constant, the error when there is no
 * config, ads_type "0", the path taken when the app has already started, and getDeviceName's
 * formatting.
 */
package com.quadetia.gudanglagu;

import android.app.AlertDialog;
import android.content.Intent;

import com.quadetia.gudanglagu.Util.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTest {

    @Test
    public void launchCopiesConfigAndOpensMainScreen() throws Exception {
        SplashActivity splash = start(launcherIntent());
        awaitStarted(splash, MainActivity.class.getName());

        assertTrue(splash.isFinishing());
        // The config check must be the very first request, built from MAIN_URL, CHECK_URL and the
        // package name.
        assertEquals("http://songsearch.example/config/check.php?package=com.quadetia.gudanglagu", server.requests.get(0));
        assertEquals("catalogue-client-7", Constant.CLIENT_ID);
        assertEquals("admob-banner-1", Constant.ADMOB_ID_BANNER);
    }

    @Test
    public void noConfigShowsNetworkErrorWhoseOkClosesSplash() throws Exception {
        // With no entry for the package, the splash shows "Network Error!".
        server.catalogue.getAsJsonObject("apps").remove("com.quadetia.gudanglagu");
        SplashActivity splash = start(launcherIntent());
        AlertDialog error = await(ShadowAlertDialog::getLatestAlertDialog);

        assertEquals("Network Error!", shadowOf(error).getTitle().toString());
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(await(splash::isFinishing));
    }

    @Test
    public void adsTypeZeroKeepsAdSettings() throws Exception {
        config().addProperty("ads_type", "0");
        // Set before launch so the test can show that ads_type "0" leaves the existing ad settings
        // untouched.
        Constant.ADS_TYPE = "FB";
        Constant.FB_BANNER = "kept";
        launchMain();

        assertEquals("FB", Constant.ADS_TYPE);
        assertEquals("kept", Constant.FB_BANNER);
    }

    @Test
    public void relaunchAfterStartOpensUrlAndFinishes() throws Exception {
        SplashActivity.activityStarted = true;
        SplashActivity splash = start(launcherIntent()
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .putExtra("url", "http://songsearch.example/news"));

        // With activityStarted true and a url extra, the splash starts the view intent during
        // setup, finishes and sends no request.
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://songsearch.example/news", view.getDataString());
        assertTrue(splash.isFinishing());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void deviceNameNamesTheMakerOnce() {
        ShadowBuild.setManufacturer("nokia");
        ShadowBuild.setModel("nokia 3310 classic");
        // The maker is capitalized; when the model already starts with it, each word of the model
        // is capitalized ("Nokia 3310 Classic"), otherwise the maker is put in front and the model
        // kept as given ("Nokia 3310 classic").
        assertEquals("Nokia 3310 Classic", SplashActivity.getDeviceName());
        ShadowBuild.setModel("3310 classic");
        assertEquals("Nokia 3310 classic", SplashActivity.getDeviceName());
    }
}
