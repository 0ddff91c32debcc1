// Stand-in for AChartEngine's org.achartengine.model.XYSeries (AChartEngine is served by no registry),
// under the name the app's code calls: a titled list of (x, y) points.
package ob;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public final String title;
    private final List<double[]> points = new ArrayList<>();

    public d_2(String title) {
        this.title = title;
    }

    /** add(x, y) */
    public void a(double x, double y) {
        points.add(new double[]{x, y});
    }

    public int getItemCount() {
        return points.size();
    }

    public double getX(int index) {
        return points.get(index)[0];
    }

    public double getY(int index) {
        return points.get(index)[1];
    }
}
