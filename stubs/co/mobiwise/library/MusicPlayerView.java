/*
 * Draws the cover turning 6 degrees and the arc growing by one second on each one-second tick,
 * which runs only while both c() and f() have been called and d() has not; the count stops at max,
 * is never reset, and the stub ignores touches.
 */
package co.mobiwise.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the music player view library: the cover in a circle that turns while playing,
 * ringed by an arc of the seconds played toward the maximum.
 */
public class MusicPlayerView extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable cover;
    private boolean playing;
    private boolean counting;
    private int max;
    private int elapsed;
    private float angle;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            angle = (angle + 6) % 360;
            if (elapsed < max) elapsed++;
            invalidate();
            schedule();
        }
    };

    public MusicPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(12);
        ring.setColor(0xFF2E7D32);
    }

    public void setCoverDrawable(int resId) {
        cover = getContext().getDrawable(resId);
        invalidate();
    }

    /** The length in seconds. */
    public void setMax(int seconds) {
        max = seconds;
    }

    /** Starts playing. */
    public void c() {
        playing = true;
        schedule();
    }

    /** Stops playing. */
    public void d() {
        playing = false;
        schedule();
    }

    /** Whether it plays. */
    public boolean b() {
        return playing;
    }

    /** Starts counting the seconds played. */
    public void f() {
        counting = true;
        schedule();
    }

    private void schedule() {
        removeCallbacks(tick);
        if (playing && counting) postDelayed(tick, 1000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - 12;
        if (cover != null) {
            canvas.save();
            canvas.rotate(angle, cx, cy);
            cover.setBounds((int) (cx - radius), (int) (cy - radius), (int) (cx + radius), (int) (cy + radius));
            cover.draw(canvas);
            canvas.restore();
        }
        if (max > 0) {
            canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, -90, 360f * elapsed / max, false, ring);
        }
    }
}
