package app.wifi.util;

/** "The ad step is over, go on": called once an ad was shown and closed, or when there was none to show. */
public interface DismissCallback {
    void onDismiss();
}
