// Stand-in for AChartEngine's org.achartengine.renderer.XYMultipleSeriesRenderer (AChartEngine is served
// by no registry), under the names the app's code calls: the per-series renderers and the chart's looks.
package pb;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class c_2 {
    /** the per-series renderers (addSeriesRenderer) */
    public final List<b_2> U = new ArrayList<>();
    /** X text labels by x value (addXTextLabel) */
    public final Map<Double, String> y0 = new HashMap<>();

    public String M = "";                            // chart title
    public float N = 15;                             // chart title text size
    public String[] E0 = {""};                       // Y axis title, scale 0
    public float h0 = 12;                            // axis title text size
    public int L = Color.BLACK;                      // background colour
    public boolean J;                                // apply the background colour
    public int K = Color.LTGRAY;                     // axes colour
    public int Q = Color.LTGRAY;                     // labels colour
    public float R = 10;                             // labels text size
    public int x0 = Color.LTGRAY;                    // X labels colour
    public int[] B0 = {Color.LTGRAY};                // Y labels colour, scale 0
    public int l0;                                   // margins colour
    public float w0;                                 // X labels angle
    public Paint.Align I0 = Paint.Align.CENTER;      // X labels alignment
    public int[] S = {20, 30, 10, 20};               // margins: top, left, bottom, right
    public int v0 = 5;                               // numeric X labels (0: only the text labels)
    public int A0 = 5;                               // Y labels
    public boolean W = true;                         // show axes
    public boolean a0 = true;                        // show legend
    public boolean X;                                // vertical grid
    public boolean Y;                                // horizontal grid
    public boolean O = true;                         // click enabled
    public boolean P;                                // display values
    public double[] r0;                              // pan limits
    public boolean F0 = true;                        // zoom X
    public boolean G0 = true;                        // zoom Y
    public double i0;                                // bar spacing, share of a bar's slot
    public double xMin = Double.NaN, yMin = Double.NaN, yMax = Double.NaN;

    /** getSeriesRendererCount() */
    public int b() {
        return U.size();
    }

    /** setXAxisMin(value, scale) */
    public void m(double value, int scale) {
        xMin = value;
    }

    /** setYAxisMax(value, scale) */
    public void n(double value, int scale) {
        yMax = value;
    }

    /** setYAxisMin(value, scale) */
    public void o(double value, int scale) {
        yMin = value;
    }
}
