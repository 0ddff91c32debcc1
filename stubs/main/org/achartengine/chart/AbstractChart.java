// Stand-in for AChartEngine's org.achartengine.chart.AbstractChart (AChartEngine is served by no
// registry): what the chart view asks a chart to do.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class AbstractChart {
    public abstract void draw(Canvas canvas, int x, int y, int width, int height, Paint paint);
}
