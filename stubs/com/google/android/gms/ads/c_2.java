package com.google.android.gms.ads;

/** Stand-in for the Google ad service, plain: no network, no ad is ever loaded. */
public final class c_2 {

    /** Builds an ad request. */
    public static final class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
