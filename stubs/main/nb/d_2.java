// Stand-in for AChartEngine's org.achartengine.chart.LineChart (AChartEngine is served by no registry),
// under the name the app's code calls. It draws the two axes; the series drawing comes with the chart screen.
package nb;

import android.graphics.Canvas;
import android.graphics.Paint;

import ob.c_2;

public class d_2 extends a_2 {
    public final c_2 dataset;
    public final pb.c_2 renderer;

    public d_2(c_2 dataset, pb.c_2 renderer) {
        this.dataset = dataset;
        this.renderer = renderer;
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        canvas.drawLine(x, y + height - 1, x + width, y + height - 1, paint);
        canvas.drawLine(x, y, x, y + height, paint);
    }
}
