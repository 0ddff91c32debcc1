// Stand-in for AChartEngine's org.achartengine.renderer.XYSeriesRenderer (AChartEngine is served by no
// registry).
package org.achartengine.renderer;

public class XYSeriesRenderer extends SimpleSeriesRenderer {
}
