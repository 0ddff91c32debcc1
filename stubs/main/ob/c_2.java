// Stand-in for AChartEngine's org.achartengine.model.XYMultipleSeriesDataset (AChartEngine is served by
// no registry), under the name the app's code calls: a list of series.
package ob;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final List<d_2> series = new ArrayList<>();

    /** addSeries(XYSeries) */
    public void a(d_2 added) {
        series.add(added);
    }

    /** getSeriesCount() */
    public int c() {
        return series.size();
    }
}
