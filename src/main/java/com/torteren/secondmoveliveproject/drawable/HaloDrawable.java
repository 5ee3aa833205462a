package com.torteren.secondmoveliveproject.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/** The halo around a speaking seat: a ring that pulses outwards while it runs. */
public class HaloDrawable extends Drawable implements Animatable, Runnable {

    private static final long PERIOD = 1000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private long startTime;

    public HaloDrawable(int color, float strokeWidth) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        // When stopped it draws nothing and schedules no frame, which ends the redraw loop.
        if (!running) {
            return;
        }
        Rect bounds = getBounds();
        // phase runs from 0 to 1 each second. For example, 1250 ms after start gives 250 / 1000 =
        // 0.25.
        float phase = (SystemClock.uptimeMillis() - startTime) % PERIOD / (float) PERIOD;
        // At phase 1 the radius reaches max, so half a stroke still fits inside the bounds.
        float max = Math.min(bounds.width(), bounds.height()) / 2f - paint.getStrokeWidth();
        // At phase 0.25, alpha is 191 and the radius is 0.85 of max, so the ring fades as it
        // grows.
        paint.setAlpha((int) (255 * (1 - phase)));
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), max * (0.8f + 0.2f * phase), paint);
        // Queues the next frame about 16 ms ahead. run() invalidates, which calls draw again while
        // running.
        scheduleSelf(this, SystemClock.uptimeMillis() + 16);
    }

    @Override
    public void run() {
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        running = false;
        // Removes any queued frame so that no draw follows stop.
        unscheduleSelf(this);
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
