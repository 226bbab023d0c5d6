package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google ad service's interstitial, plain: no network, no ad is ever loaded. */
public class h {

    public h(Context context) {
    }

    /** Sets the ad unit. */
    public void a(String adUnitId) {
    }

    /** Loads an ad. */
    public void a(c_2 request) {
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        // Always false; the real one is true once loaded.
        return false;
    }

    /** Shows the loaded ad. */
    public void b() {
    }

    public void a(a_2 listener) {
    }
}
