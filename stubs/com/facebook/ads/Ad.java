package com.facebook.ads;

/** Stand-in for the Facebook ad service, plain: no network, no ad is ever loaded. */
public interface Ad {
}
