/*
 * Rebuilds the note list on each emission: the notes are sorted, wrapped in NoteItem rows in a
 * fresh host.notes list and bound to a new MessageListAdapter in list mode. A null or empty list
 * opens create mode instead.
 */
package app.notes;

import androidx.lifecycle.Observer;

import com.melnenix.android.R;

import app.cards.MessageListAdapter;
import app.notes.model.Note;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NoteListObserver implements Observer {

    public NoteListObserver(NotesFragment host) {
        this.host = host;
    }

    public final NotesFragment host;

    @Override
    public final void onChanged(Object value) {
        // The emitted list itself is sorted in place.
        List list = (List) value;
        NotesFragment host = this.host;
        if (list == null) {
            host.switchMode(NotesFragment.Mode.CREATE_NOTE);
            return;
        }

        // Newest notes first
        Collections.sort(list, Collections.reverseOrder(new NoteDateComparator()));
        host.notes = new ArrayList<>();

        // Example: timestamps 100 and 200 come out with 200 first, so row 0 is the newest note.
        for (Note note : (List<Note>) list) {
            host.notes.add(new NotesFragment.NoteItem(note));
        }

        if (host.notes.size() > 0) {
            host.switchMode(NotesFragment.Mode.LIST);

            final MessageListAdapter messageListAdapter = new MessageListAdapter(
                    host.getActivity(),
                    R.layout.message_list_view_row,
                    host.notes
            );
            messageListAdapter.activity = host.getActivity();
            // The adapter shares host.notes, so a tapped position from NoteItemClickListener maps
            // to the same note.
            messageListAdapter.items = host.notes;
            messageListAdapter.itemType = NotesFragment.class;
            host.binding.listView.setAdapter(messageListAdapter);
        } else {
            host.switchMode(NotesFragment.Mode.CREATE_NOTE);
        }
    }
}
