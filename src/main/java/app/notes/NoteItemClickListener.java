/*
 * Opens a tapped note for editing. The position indexes host.notes, the same list the adapter
 * shows, and selectedNote is set before switchMode because edit mode reads its text.
 */
package app.notes;

import android.view.View;
import android.widget.AdapterView;

public final class NoteItemClickListener implements AdapterView.OnItemClickListener {

    public final NotesFragment fragment;

    public NoteItemClickListener(NotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NotesFragment fr = this.fragment;
        fr.selectedNote = ((NotesFragment.NoteItem) fr.notes.get(position)).note;
        fr.switchMode(NotesFragment.Mode.EDIT_NOTE);
    }
}
