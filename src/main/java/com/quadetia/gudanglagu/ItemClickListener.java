/*
 * Callback through which a list reports a tapped view and its position.
 */
package com.quadetia.gudanglagu;

import android.view.View;

public interface ItemClickListener {

    public void onClick(View view, int pos);
}
