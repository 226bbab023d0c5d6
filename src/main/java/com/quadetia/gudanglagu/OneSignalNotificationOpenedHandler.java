/*
 * Handles a tapped push notification by reading optional "body" and "launchURL" strings from the
 * JSON data taken from the result, then choosing where to go. If SplashActivity has already run
 * and a URL is present, the URL is opened directly with a VIEW intent. Otherwise SplashActivity is
 * launched with the URL and message as "url" and "msg" extras, so it can apply them once startup
 * finishes.
 */
package com.quadetia.gudanglagu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.onesignal.q;
import com.onesignal.t;

import org.json.JSONException;
import org.json.JSONObject;

class OneSignalNotificationOpenedHandler implements t.e {
    OneSignalNotificationOpenedHandler() {
    }

    @Override
    public void notificationOpened(q result) {
        JSONObject data = result.a.d.a();

        String message = null;
        String openURL = null;
        // Activities are started from this application context rather than from an activity, which
        // is why both intents below carry FLAG_ACTIVITY_NEW_TASK.
        Context context = MyApplication.getContext();

        if (data != null) {
            // read the optional 'body' and 'launchURL' values of the notification
            if (data.has("body")) {
                try {
                    message = data.getString("body");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (data.has("launchURL")) {
                try {
                    openURL = data.getString("launchURL");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        // A missing key or a JSON error leaves the value null, so without a URL the splash path
        // runs even after startup has already happened.
        if (SplashActivity.activityStarted && openURL != null){
            Intent viewintent = new Intent("android.intent.action.VIEW");
            viewintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK  | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            viewintent.setData(Uri.parse(openURL));
            context.startActivity(viewintent);
        }
        else {
            Intent mainIntent = new Intent(context, SplashActivity.class);
            if (openURL != null)
                mainIntent.putExtra("url", openURL);
            if (message != null)
                mainIntent.putExtra("msg", message);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK  | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(mainIntent);
        }

    }
}
