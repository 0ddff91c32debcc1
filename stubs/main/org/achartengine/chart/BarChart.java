// Stand-in for AChartEngine's org.achartengine.chart.BarChart (AChartEngine is served by no registry).
// Draws plainly: background, title, axes, one bar per point of each series (height from the Y range,
// the value on top), the X text labels and the Y title.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class BarChart extends AbstractChart {
    public enum Type {DEFAULT, STACKED}

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Type type;

    public BarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, Type type) {
        this.dataset = dataset;
        this.renderer = renderer;
        // The type is stored but never read, so DEFAULT and STACKED draw alike here, whereas
        // AChartEngine's BarChart lays the two types out differently.
        this.type = type;
    }

    public XYMultipleSeriesDataset getDataset() {
        return dataset;
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        XYMultipleSeriesRenderer r = renderer;
        if (r.isApplyBackgroundColor()) {
            canvas.drawColor(r.getBackgroundColor());
        }
        int[] margins = r.getMargins();
        float left = x + margins[1], top = y + margins[0], right = x + width - margins[3], bottom = y + height - margins[2];
        double maxX = 0;
        double yMin = Double.isNaN(r.getYAxisMin()) ? 0 : r.getYAxisMin();
        // Unset Y bounds fall back to a fixed 0 and 100 in this stub, whereas AChartEngine derives
        // the range from the data.
        double yMax = Double.isNaN(r.getYAxisMax()) ? 100 : r.getYAxisMax();
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                maxX = Math.max(maxX, series.getX(i));
            }
        }
        double xMin = Double.isNaN(r.getXAxisMin()) ? 0 : r.getXAxisMin();
        float slot = (float) ((right - left) / (maxX + 1 - xMin));
        float barWidth = (float) (slot * (1 - r.getBarSpacing()));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            SimpleSeriesRenderer seriesRenderer = r.getSeriesRendererAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                // Bars of different series at the same X share one centre and overlap, where
                // AChartEngine's default type sets them side by side.
                float centre = (float) (left + (series.getX(i) - xMin) * slot);
                float barTop = (float) (bottom - (series.getY(i) - yMin) / (yMax - yMin) * (bottom - top));
                paint.setColor(seriesRenderer.getColor());
                canvas.drawRect(centre - barWidth / 2, barTop, centre + barWidth / 2, bottom, paint);
                if (seriesRenderer.isDisplayChartValues()) {
                    paint.setTextSize(seriesRenderer.getChartValuesTextSize());
                    canvas.drawText(String.valueOf((int) series.getY(i)), centre, barTop - 4, paint);
                }
            }
        }
        paint.setColor(r.getXLabelsColor());
        paint.setTextSize(r.getLabelsTextSize());
        paint.setTextAlign(r.getXLabelsAlign());
        for (Double location : r.getXTextLabelLocations()) {
            float labelX = (float) (left + (location - xMin) * slot);
            canvas.save();
            canvas.rotate(r.getXLabelsAngle(), labelX, bottom + 8);
            canvas.drawText(r.getXTextLabel(location), labelX, bottom + 8, paint);
            canvas.restore();
        }
        if (r.isShowAxes()) {
            paint.setColor(r.getAxesColor());
            canvas.drawLine(left, bottom, right, bottom, paint);
            canvas.drawLine(left, top, left, bottom, paint);
        }
        paint.setColor(r.getLabelsColor());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r.getChartTitleTextSize());
        canvas.drawText(r.getChartTitle(), x + width / 2f, y + r.getChartTitleTextSize(), paint);
        paint.setTextSize(r.getAxisTitleTextSize());
        canvas.save();
        canvas.rotate(-90, x + r.getAxisTitleTextSize(), (top + bottom) / 2);
        canvas.drawText(r.getYTitle(), x + r.getAxisTitleTextSize(), (top + bottom) / 2, paint);
        canvas.restore();
    }
}
