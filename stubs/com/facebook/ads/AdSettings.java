package com.facebook.ads;

/** Stand-in for the Facebook ad service, plain: no network, no ad is ever loaded. */
public class AdSettings {

    /**
     * Ignored here; the real SDK marks this device as a test device.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
