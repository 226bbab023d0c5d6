package com.facebook.ads;

/** Stand-in for the Facebook ad service, plain: no network, no ad is ever loaded. */
public enum AdSize {
    BANNER_HEIGHT_50
}
