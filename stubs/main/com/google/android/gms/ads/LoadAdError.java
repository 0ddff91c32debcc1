// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError (no usable play-services-ads
// is served): the error a failed ad load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
