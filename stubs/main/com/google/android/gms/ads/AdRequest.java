// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (no usable play-services-ads is
// served): an ad request with no targeting, made by its Builder.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
