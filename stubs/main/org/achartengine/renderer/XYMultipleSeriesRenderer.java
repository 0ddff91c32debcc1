// Stand-in for AChartEngine's org.achartengine.renderer.XYMultipleSeriesRenderer (AChartEngine is served
// by no registry): the per-series renderers and the chart's looks. Settings the plain drawing of the
// stand-in charts does not use are kept only.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XYMultipleSeriesRenderer {
    private final List<SimpleSeriesRenderer> seriesRenderers = new ArrayList<>();
    private final Map<Double, String> xTextLabels = new HashMap<>();

    private String chartTitle = "";
    private float chartTitleTextSize = 15;
    private String yTitle = "";
    private float axisTitleTextSize = 12;
    private int backgroundColor = Color.BLACK;
    private boolean applyBackgroundColor;
    private int axesColor = Color.LTGRAY;
    private int labelsColor = Color.LTGRAY;
    private float labelsTextSize = 10;
    private int xLabelsColor = Color.LTGRAY;
    private final Map<Integer, Integer> yLabelsColors = new HashMap<>();
    private int marginsColor;
    private float xLabelsAngle;
    private Paint.Align xLabelsAlign = Paint.Align.CENTER;
    private int[] margins = {20, 30, 10, 20};
    private int xLabels = 5;
    private int yLabels = 5;
    private boolean showAxes = true;
    private boolean showLegend = true;
    private boolean showGridX;
    private boolean showGridY;
    private boolean clickEnabled = true;
    private boolean displayValues;
    private double[] panLimits;
    private boolean zoomXEnabled = true;
    private boolean zoomYEnabled = true;
    /** Space between bars, as a share of a bar's slot. */
    private double barSpacing;
    /**
     * An axis end that was never set reads as NaN in this stub, whereas AChartEngine keeps one
     * minimum and maximum per scale and reports an unset end as Double.MAX_VALUE.
     */
    private double xAxisMin = Double.NaN, yAxisMin = Double.NaN, yAxisMax = Double.NaN;

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        seriesRenderers.add(renderer);
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return seriesRenderers.get(index);
    }

    public int getSeriesRendererCount() {
        return seriesRenderers.size();
    }

    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    public String getXTextLabel(Double x) {
        return xTextLabels.get(x);
    }

    public Double[] getXTextLabelLocations() {
        return xTextLabels.keySet().toArray(new Double[0]);
    }

    public String getChartTitle() { return chartTitle; }
    public void setChartTitle(String title) { chartTitle = title; }
    public float getChartTitleTextSize() { return chartTitleTextSize; }
    public void setChartTitleTextSize(float textSize) { chartTitleTextSize = textSize; }
    public String getYTitle() { return yTitle; }
    public void setYTitle(String title) { yTitle = title; }
    public float getAxisTitleTextSize() { return axisTitleTextSize; }
    public void setAxisTitleTextSize(float textSize) { axisTitleTextSize = textSize; }
    public int getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(int color) { backgroundColor = color; }
    public boolean isApplyBackgroundColor() { return applyBackgroundColor; }
    public void setApplyBackgroundColor(boolean apply) { applyBackgroundColor = apply; }
    public int getAxesColor() { return axesColor; }
    public void setAxesColor(int color) { axesColor = color; }
    public int getLabelsColor() { return labelsColor; }
    public void setLabelsColor(int color) { labelsColor = color; }
    public float getLabelsTextSize() { return labelsTextSize; }
    public void setLabelsTextSize(float textSize) { labelsTextSize = textSize; }
    public int getXLabelsColor() { return xLabelsColor; }
    public void setXLabelsColor(int color) { xLabelsColor = color; }
    /**
     * This stub accepts any scale number and only stores the colour, whereas AChartEngine writes
     * into a per-scale array, which is sized by the renderer's scale count.
     */
    public void setYLabelsColor(int scale, int color) { yLabelsColors.put(scale, color); }
    public void setMarginsColor(int color) { marginsColor = color; }
    public float getXLabelsAngle() { return xLabelsAngle; }
    public void setXLabelsAngle(float angle) { xLabelsAngle = angle; }
    public Paint.Align getXLabelsAlign() { return xLabelsAlign; }
    public void setXLabelsAlign(Paint.Align align) { xLabelsAlign = align; }
    /** Top, left, bottom, right. */
    public int[] getMargins() { return margins; }
    public void setMargins(int[] margins) { this.margins = margins; }
    public void setXLabels(int count) { xLabels = count; }
    public void setYLabels(int count) { yLabels = count; }
    public boolean isShowAxes() { return showAxes; }
    public void setShowAxes(boolean show) { showAxes = show; }
    public void setShowLegend(boolean show) { showLegend = show; }
    public void setShowGridX(boolean show) { showGridX = show; }
    public void setShowGridY(boolean show) { showGridY = show; }
    public void setClickEnabled(boolean enabled) { clickEnabled = enabled; }
    public void setDisplayValues(boolean display) { displayValues = display; }
    public void setPanLimits(double[] limits) { panLimits = limits; }
    public void setZoomEnabled(boolean x, boolean y) { zoomXEnabled = x; zoomYEnabled = y; }
    public double getBarSpacing() { return barSpacing; }
    public void setBarSpacing(double spacing) { barSpacing = spacing; }
    public double getXAxisMin() { return xAxisMin; }
    public void setXAxisMin(double min) { xAxisMin = min; }
    public double getYAxisMin() { return yAxisMin; }
    public void setYAxisMin(double min) { yAxisMin = min; }
    public double getYAxisMax() { return yAxisMax; }
    public void setYAxisMax(double max) { yAxisMax = max; }
}
