/*
 * Two static helpers for screens: an alert dialog with one OK button, and a DownloadManager
 * download into the public Music folder that the system carries on after the call returns.
 */
package com.quadetia.gudanglagu.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

public class FungsiKita {

    /** A dialog with an OK button; with finish, OK also closes the activity. */
    public static void showErrorMessage(final boolean finish, String message, String title, final Activity activity) {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismissed before finishing, so the dialog window is closed before its activity
                // goes away.
                dialog.dismiss();
                if (finish) {
                    activity.finish();
                }
            }
        });
        alert.show();
    }

    /** Saves the URL as "title.mp3" in the public Music folder, with a notification when done. */
    public static void downloadFile(Context context, String url, String title) {
        // Uri.parse does not check the URL, but DownloadManager.Request throws
        // IllegalArgumentException for schemes other than http and https.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The title is used unchanged as the file name with .mp3 added whatever the stream's
        // format: "Rain Dance" becomes Music/Rain Dance.mp3, as MusicPlayerActivityTest checks.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC, title + ".mp3");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue only queues the download and returns its ID, which is dropped here; progress and
        // completion show in the system notification.
        manager.enqueue(request);
    }
}
