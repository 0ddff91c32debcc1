// Stand-in for AChartEngine's org.achartengine.chart.LineChart (AChartEngine is served by no registry).
// It draws the two axes; the series drawing comes with the chart screen.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class LineChart extends AbstractChart {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;

    public LineChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        this.dataset = dataset;
        this.renderer = renderer;
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        canvas.drawLine(x, y + height - 1, x + width, y + height - 1, paint);
        canvas.drawLine(x, y, x, y + height, paint);
    }
}
