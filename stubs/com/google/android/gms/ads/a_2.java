package com.google.android.gms.ads;

/** Stand-in for the Google ad service, plain: no network, no ad is ever loaded. */
public abstract class a_2 {

    public void onAdClosed() {
    }
}
