// Stand-in for AChartEngine's org.achartengine.renderer.SimpleSeriesRenderer (AChartEngine is served by
// no registry), under the names the app's code calls: how one series is drawn.
package pb;

import android.graphics.Color;

public class b_2 {
    /** chart values text size (setChartValuesTextSize) */
    public float K = 10;
    /** series colour (setColor) */
    public int L = Color.BLUE;
    /** draw each value on its bar (setDisplayChartValues) */
    public boolean N;
}
