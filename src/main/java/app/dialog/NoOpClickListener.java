/*
 * Click listener whose onClick ignores the click and does nothing.
 */
package app.dialog;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // No-op!
    }
}
