package com.onesignal;

import org.json.JSONObject;

/**
 * Stand-in for the OneSignal push service, plain: no push service is reached. It keeps the
 * handler that the app registers, and hands it a notification that is opened.
 */
public final class t {
    private static e openedHandler;

    public interface e {
        void notificationOpened(q result);
    }

    /** Registers the handler of opened notifications. */
    public static void a(e handler) {
        openedHandler = handler;
    }

    /** A tap on a notification whose data is the given JSON. */
    public static void b(JSONObject data) {
        openedHandler.notificationOpened(new q(data));
    }
}
