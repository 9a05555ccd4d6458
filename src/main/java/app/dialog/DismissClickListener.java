/*
 * Click listener that closes the edit sheet it holds, whichever view was clicked.
 */
package app.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final EditFieldSheet dialogFragment;

    public DismissClickListener(EditFieldSheet dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(View v) {
        dialogFragment.dismiss();
    }
}
