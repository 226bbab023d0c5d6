package com.arlib.floatingsearchview.a;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Stand-in for the search bar library's suggestion list: the callback that styles each row. */
public final class a_2 {

    public interface b_2 {
        void onBindSuggestion(View suggestionView, ImageView leftIcon, TextView textView,
                              com.arlib.floatingsearchview.a.a.a_2 item, int itemPosition);
    }
}
