/*
 * Stand-in for the CircularProgressIndicator library (not served by the registries here): a view that
 * draws its progress as a ring, from the one call the app makes.
 */
package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double progress;
    private double max = 100;

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#3F51B5"));
    }

    public void setProgress(double current, double max) {
        this.progress = current;
        this.max = max;
        invalidate();
    }

    public double getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        RectF ring = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        // Draws only the arc; the library also prints the progress as text.
        canvas.drawArc(ring, -90, (float) (360 * progress / max), false, paint);
    }
}
