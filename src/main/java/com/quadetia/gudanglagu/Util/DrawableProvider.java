/*
 * Picks one of eight fixed colours from the text's hash and passes the text, that colour and a
 * size to a new a_2, either -1 for both sizes or a 120dp square in pixels.
 */
package com.quadetia.gudanglagu.Util;

import android.content.Context;

import com.a.a.a_2;

/** Letter tiles for songs; the same text always gets the same colour. */
public class DrawableProvider {
    private static final int[] COLORS = {
            0xFFD32F2F, 0xFFC2185B, 0xFF7B1FA2, 0xFF303F9F,
            0xFF0277BD, 0xFF00796B, 0xFF2E7D32, 0xFFE64A19
    };
    private final Context mContext;

    public DrawableProvider(Context context) {
        mContext = context;
    }

    /** A tile that fills the view it is shown in. */
    public a_2 getRectWithMultiLetter(String text) {
        return new a_2(text, colorOf(text), -1, -1);
    }

    /** A tile of a fixed size, 120dp square. */
    public a_2 getRectWithCustomSize(String text) {
        // Converts dp to pixels with the screen density: at density 2.0 this is 240, and the cast
        // drops any fraction.
        int size = (int) (120 * mContext.getResources().getDisplayMetrics().density);
        return new a_2(text, colorOf(text), size, size);
    }

    private static int colorOf(String text) {
        // floorMod keeps the index in 0..7 even for a negative hash, where % would give a negative
        // index: hash -3 gives 5. A null text throws here.
        return COLORS[Math.floorMod(text.hashCode(), COLORS.length)];
    }
}
