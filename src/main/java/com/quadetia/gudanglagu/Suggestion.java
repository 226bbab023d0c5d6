/*
 * Holds the suggestion text for the floating search view, which reads it through getBody; nothing
 * sets mIsHistory, so getIsHistory is always false.
 */
package com.quadetia.gudanglagu;

import com.arlib.floatingsearchview.a.a.a_2;

/** One search suggestion as the suggestion service gives it; the app keeps no search history. */
public class Suggestion implements a_2 {
    private final String mBody;
    private boolean mIsHistory;

    public Suggestion(String body) {
        mBody = body;
    }

    @Override
    public String getBody() {
        return mBody;
    }

    public boolean getIsHistory() {
        return mIsHistory;
    }
}
