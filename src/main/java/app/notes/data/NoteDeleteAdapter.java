/*
 * Deletes notes by UID: the query has one placeholder, and bind fills it from each note's id, so
 * handleMultiple, as in DeleteNotesTask, removes one row per matching note.
 */
package app.notes.data;

import com.solnodex.data.notes.entities.NoteEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NoteDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public NoteDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // A null id binds NULL, and UID = NULL matches no row, so such a note deletes nothing.
        String id = ((NoteEntity) obj).id;
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `NoteEntity` WHERE `UID` = ?";
    }
}
