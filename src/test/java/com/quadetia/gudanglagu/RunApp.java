/*
 * Launches once through the splash and reports the main screen rather than checking it; the only
 * failure is await finding no popup.
 */
package com.quadetia.gudanglagu;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (mvn -B test -Dtest=RunApp): launches the app on the stub server's data as the
 * launcher would, prints what the main screen shows and writes its picture to
 * target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends AppTest {

    @Test
    public void run() throws Exception {
        MainActivity main = launchMain();
        WebView page = main.findViewById(R.id.webView1);
        System.out.println("Main screen page: " + shadowOf(page).getLastLoadDataWithBaseURL().data);
        // await fails the run if no popup arrives.
        AlertDialog popup = await(ShadowAlertDialog::getLatestAlertDialog);
        System.out.println("Popup: " + shadowOf(popup).getMessage());

        View root = main.getWindow().getDecorView();
        // Uses the decor view's size after setup; createBitmap throws if either size is 0. NATIVE
        // graphics mode makes draw produce real pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The target folder must exist, as it does under a Maven build; PNG is lossless, so the
        // quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/main-screen.png");
    }
}
