/*
 * Stateless dialog click listener that forwards the dialog and the button index to
 * DialogClickHandler.handleClick.
 */
package app.dispatch;

import android.content.DialogInterface;

import yads.DialogClickHandler;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DialogClickHandler.handleClick(dialogInterface, which);
    }
}
