/*
 * The text size is always half the bounds' height and the text always white, and getOpacity
 * reports OPAQUE, while the library's text drawable reports TRANSLUCENT.
 */
package com.a.a;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Stand-in for the text drawable library: short text centred on a solid-colour rectangle. */
public class a_2 extends Drawable {
    private final String text;
    private final int width;
    private final int height;
    private final Paint fill = new Paint();
    private final Paint letters = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** A width or height of -1 fills whatever bounds it is given. */
    public a_2(String text, int color, int width, int height) {
        this.text = text;
        this.width = width;
        this.height = height;
        fill.setColor(color);
        letters.setColor(Color.WHITE);
        letters.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds, fill);
        letters.setTextSize(bounds.height() / 2f);
        float baseline = bounds.exactCenterY() - (letters.descent() + letters.ascent()) / 2;
        canvas.drawText(text, bounds.exactCenterX(), baseline, letters);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        fill.setAlpha(alpha);
        letters.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fill.setColorFilter(colorFilter);
        letters.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
