/*
 * Draws three white bars across the view's full width.
 */
package app.love.applock.ui.widget.actionview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The menu button: three white bars.
 */
public class ActionView extends View {
    private final Paint paint = new Paint();

    public ActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The height is split into five equal bands, and the bars fill bands 0, 2 and 4; a 50px
        // view gets bars at 0–10, 20–30 and 40–50.
        float bar = getHeight() / 5f;
        for (int i = 0; i < 3; i++) {
            canvas.drawRect(0, 2 * i * bar, getWidth(), (2 * i + 1) * bar, paint);
        }
    }
}
