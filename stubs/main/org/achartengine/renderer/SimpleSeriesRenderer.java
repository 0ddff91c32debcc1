// Stand-in for AChartEngine's org.achartengine.renderer.SimpleSeriesRenderer (AChartEngine is served by
// no registry): how one series is drawn.
package org.achartengine.renderer;

import android.graphics.Color;

public class SimpleSeriesRenderer {
    private float chartValuesTextSize = 10;
    private int color = Color.BLUE;
    private boolean displayChartValues;

    public float getChartValuesTextSize() {
        return chartValuesTextSize;
    }

    public void setChartValuesTextSize(float textSize) {
        chartValuesTextSize = textSize;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** Whether each value is drawn on its bar. */
    public boolean isDisplayChartValues() {
        return displayChartValues;
    }

    public void setDisplayChartValues(boolean display) {
        displayChartValues = display;
    }
}
