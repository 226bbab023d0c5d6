package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Google ad service's banner, plain: no network, no ad is ever loaded. */
public class e_2 extends View {

    public e_2(Context context) {
        super(context);
    }

    /** Never filled, so it takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /**
     * Ignored, like the size; the real banner needs both before loading.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(d_2 size) {
    }

    /** Loads an ad. */
    public void a(c_2 request) {
    }

    /** Resumes. */
    public void a() {
    }

    /** Pauses. */
    public void b() {
    }

    /** Destroys. */
    public void c() {
    }
}
