package com.onesignal;

import org.json.JSONObject;

/** Stand-in for OneSignal's opened-notification result: a.d.a() is the notification's data. */
public final class q {
    public final Notification a;

    q(JSONObject data) {
        a = new Notification(new Payload(data));
    }

    public static final class Notification {
        public final Payload d;

        Notification(Payload payload) {
            d = payload;
        }
    }

    public static final class Payload {
        private final JSONObject data;

        Payload(JSONObject data) {
            this.data = data;
        }

        /** The notification's data. */
        public JSONObject a() {
            return data;
        }
    }
}
