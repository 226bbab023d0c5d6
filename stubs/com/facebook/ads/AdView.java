package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Facebook ad service, plain: no network, no ad is ever loaded. */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    /** Never filled, so it takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Does nothing; the real one fetches an ad and reports.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
