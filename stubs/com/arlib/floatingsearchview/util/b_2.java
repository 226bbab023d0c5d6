package com.arlib.floatingsearchview.util;

import android.widget.ImageView;

/** Stand-in for the search bar library's utilities: tints an icon. */
public class b_2 {

    public static void a(ImageView icon, int color) {
        icon.setColorFilter(color);
    }
}
