package com.google.android.gms.ads;

/** Stand-in for the Google ad service, plain: no network, no ad is ever loaded. */
public final class d_2 {
    /** The banner size. */
    public static final d_2 g = new d_2();
}
