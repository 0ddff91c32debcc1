// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdError (no usable play-services-ads is
// served), under the package name the app's code calls: the message of an ad error.
package c5;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
