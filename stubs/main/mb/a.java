// Stand-in for AChartEngine's org.achartengine.GraphicalView (AChartEngine is served by no registry),
// under the name the app's code calls. A plain View that has its chart draw itself into the view's bounds.
package mb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import nb.a_2;

public class a extends View {
    public final a_2 chart;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public a(Context context, a_2 chart) {
        super(context);
        this.chart = chart;
    }

    /** repaint() */
    public void a() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        chart.draw(canvas, 0, 0, getWidth(), getHeight(), paint);
    }
}
