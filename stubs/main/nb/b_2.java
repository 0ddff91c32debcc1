// Stand-in for AChartEngine's org.achartengine.chart.BarChart (AChartEngine is served by no registry),
// under the names the app's code calls. Draws plainly: background, title, axes, one bar per point of
// each series (height from the Y range, the value on top), the X text labels and the Y title.
package nb;

import android.graphics.Canvas;
import android.graphics.Paint;

import ob.c_2;
import ob.d_2;

public class b_2 extends a_2 {
    /** BarChart.Type */
    public enum a {DEFAULT, STACKED}

    public final c_2 dataset;
    public final pb.c_2 renderer;
    public final a type;

    public b_2(c_2 dataset, pb.c_2 renderer, a type) {
        this.dataset = dataset;
        this.renderer = renderer;
        this.type = type;
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        pb.c_2 r = renderer;
        if (r.J) {
            canvas.drawColor(r.L);
        }
        float left = x + r.S[1], top = y + r.S[0], right = x + width - r.S[3], bottom = y + height - r.S[2];
        double maxX = 0, yMin = Double.isNaN(r.yMin) ? 0 : r.yMin, yMax = Double.isNaN(r.yMax) ? 100 : r.yMax;
        for (d_2 series : dataset.series) {
            for (int i = 0; i < series.getItemCount(); i++) {
                maxX = Math.max(maxX, series.getX(i));
            }
        }
        double xMin = Double.isNaN(r.xMin) ? 0 : r.xMin;
        float slot = (float) ((right - left) / (maxX + 1 - xMin));
        float barWidth = (float) (slot * (1 - r.i0));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < dataset.series.size(); s++) {
            d_2 series = dataset.series.get(s);
            pb.b_2 seriesRenderer = r.U.get(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                float centre = (float) (left + (series.getX(i) - xMin) * slot);
                float barTop = (float) (bottom - (series.getY(i) - yMin) / (yMax - yMin) * (bottom - top));
                paint.setColor(seriesRenderer.L);
                canvas.drawRect(centre - barWidth / 2, barTop, centre + barWidth / 2, bottom, paint);
                if (seriesRenderer.N) {
                    paint.setTextSize(seriesRenderer.K);
                    canvas.drawText(String.valueOf((int) series.getY(i)), centre, barTop - 4, paint);
                }
            }
        }
        paint.setColor(r.x0);
        paint.setTextSize(r.R);
        paint.setTextAlign(r.I0);
        for (java.util.Map.Entry<Double, String> label : r.y0.entrySet()) {
            float labelX = (float) (left + (label.getKey() - xMin) * slot);
            canvas.save();
            canvas.rotate(r.w0, labelX, bottom + 8);
            canvas.drawText(label.getValue(), labelX, bottom + 8, paint);
            canvas.restore();
        }
        if (r.W) {
            paint.setColor(r.K);
            canvas.drawLine(left, bottom, right, bottom, paint);
            canvas.drawLine(left, top, left, bottom, paint);
        }
        paint.setColor(r.Q);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r.N);
        canvas.drawText(r.M, x + width / 2f, y + r.N, paint);
        paint.setTextSize(r.h0);
        canvas.save();
        canvas.rotate(-90, x + r.h0, (top + bottom) / 2);
        canvas.drawText(r.E0[0], x + r.h0, (top + bottom) / 2, paint);
        canvas.restore();
    }
}
