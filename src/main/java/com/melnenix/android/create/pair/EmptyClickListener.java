/*
 * A click listener whose onClick ignores every click.
 */
package com.melnenix.android.create.pair;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // do nothing
    }
}
