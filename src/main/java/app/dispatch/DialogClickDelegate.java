/*
 * Adapts an Action to DialogInterface.OnClickListener: each click passes the stored action, the
 * dialog and the button index to DialogClickHandler.handleActionClick.
 */
package app.dispatch;

import android.content.DialogInterface;

import io.reactivex.rxjava3.functions.Action;

import yads.DialogButtonAction;
import yads.DialogClickHandler;

public final class DialogClickDelegate implements DialogInterface.OnClickListener {

    /**
     * Typed as Action, though the constructor only accepts a DialogButtonAction.
     */
    public final Action target;

    public DialogClickDelegate(DialogButtonAction target) {
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DialogClickHandler.handleActionClick(this.target, dialogInterface, which);
    }
}
