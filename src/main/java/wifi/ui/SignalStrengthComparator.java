/*
 * Raw Comparator for sorting scan results; anything other than a ScanResult fails its casts with
 * ClassCastException.
 */
package wifi.ui;

import android.net.wifi.ScanResult;

import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.ChartActivity;

import java.util.Comparator;

// Orders scan results from the strongest signal to the weakest.
public class SignalStrengthComparator implements Comparator {
    @Override
    public int compare(Object object1, Object object2) {
        ScanResult s1 = (ScanResult) object1;
        ScanResult s2 = (ScanResult) object2;
        int level1 = s1.level;
        int level2 = s2.level;
        // Levels are in dBm, so -40 beats -70: compare(-40, -70) returns -1 and -40 sorts first.
        return level1 > level2 ? -1 : level1 == level2 ? 0 : 1;
    }

    public SignalStrengthComparator(ChartActivity activity) {
    }
}
