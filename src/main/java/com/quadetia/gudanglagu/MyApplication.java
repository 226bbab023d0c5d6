/*
 * The context is set in onCreate, so getContext returns null until the application object has been
 * created.
 */
package com.quadetia.gudanglagu;

import android.app.Application;
import android.content.Context;

import com.onesignal.t;

/**
 * Keeps the application context for classes that have none, and joins tapped push notifications
 * to OneSignalNotificationOpenedHandler.
 */
public class MyApplication extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context, not this activity-independent object's own reference, lives as
        // long as the process, so static holders keep no screen alive.
        context = getApplicationContext();
        t.a(new OneSignalNotificationOpenedHandler());
    }
}
