package com.facebook.ads;

/** Stand-in for the Facebook ad service, plain: no network, no ad is ever loaded. */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
