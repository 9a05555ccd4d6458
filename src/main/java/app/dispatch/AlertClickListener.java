/*
 * Handles view clicks in one of two ways chosen by the type code. Type 0 passes the owner and the
 * clicked view to the static p61.a. Any other type treats the owner as a NotesFragment and hides
 * the keyboard. Then, only while that fragment is editing a note, it shows a yes/no alert whose
 * positive button deletes the note.
 */
package app.dispatch;

import android.view.Gravity;
import android.view.View;

import com.melnenix.android.R;
import com.melnenix.android.alert.Alert;

import app.notes.DeleteNoteClickListener;
import app.notes.NotesFragment;
import app.util.AppUtils;

import yads.p61;

public final class AlertClickListener implements View.OnClickListener
{
    /**
     * Selects the branch in onClick: 0 takes the p61 path, and every other value takes the notes
     * path.
     */
    public final int type;
    public final Object owner;

    public AlertClickListener(Object owner, int type)
    {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        switch (type)
        {
            case 0:
                p61.a((p61) owner, view);
                return;
            default:
                NotesFragment fragment = (NotesFragment) owner;
                AppUtils.hideKeyboardFromActivity(fragment.getActivity());
                // In any mode other than note editing, the click only hides the keyboard.
                if (fragment.mode == NotesFragment.Mode.EDIT_NOTE)
                {
                    new Alert.AlertBuilder(fragment.requireActivity())
                            .setAlertStyle(Alert.AlertStyle.AlertStyleMessageTwoButtons)
                            .setMessage(fragment.getString(R.string.alert_notes_delete))
                            .setMessageTextViewGravity(Gravity.CENTER)
                            .setPositveButtonText(fragment.getString(R.string.yes))
                            .setNegativeButtonText(fragment.getString(R.string.no))
                            .setOnPositiveOnClickListener(new DeleteNoteClickListener(fragment))
                            .build()
                            .show();
                }
                return;
        }
    }
}
