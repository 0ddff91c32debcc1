// Stand-in for AChartEngine's org.achartengine.renderer.XYSeriesRenderer (AChartEngine is served by no
// registry), under the name the app's code calls.
package pb;

public class d_2 extends b_2 {
}
