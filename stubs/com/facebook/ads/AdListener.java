package com.facebook.ads;

/** Stand-in for the Facebook ad service, plain: no network, no ad is ever loaded. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
