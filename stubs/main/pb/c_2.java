// Stand-in for AChartEngine's org.achartengine.renderer.XYMultipleSeriesRenderer (AChartEngine is served
// by no registry), under the name the app's code calls: a list of per-series renderers.
package pb;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final List<Object> renderers = new ArrayList<>();

    /** getSeriesRendererCount() */
    public int b() {
        return renderers.size();
    }
}
