// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdError (no usable play-services-ads is
// served): the message of an ad error.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
