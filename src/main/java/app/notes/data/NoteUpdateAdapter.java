/*
 * Updates notes keyed by UID: bind fills the five SET placeholders from the note's fields in the
 * order of createQuery and a sixth WHERE placeholder from its id, and handleMultiple in
 * UpdateNotesTask runs this once per note.
 */
package app.notes.data;

import com.solnodex.data.notes.entities.NoteEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NoteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public NoteUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Placeholders one to five must follow the column order of the SET list; swapping two
        // binds writes values into the wrong columns.
        NoteEntity noteEntity = (NoteEntity) obj;
        String id = noteEntity.id;
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        String text = noteEntity.text;
        if (text == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, text);
        }
        String cardUid = noteEntity.cardUid;
        if (cardUid == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, cardUid);
        }
        Long timestamp = noteEntity.timestamp;
        if (timestamp == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, timestamp.longValue());
        }
        String metadata = noteEntity.metadata;
        if (metadata == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, metadata);
        }
        // The key for the WHERE clause
        String whereId = noteEntity.id;
        // SET and WHERE both take UID from id, so this update never changes a row's UID. A
        // changed id matches a different row or none.
        if (whereId == null) {
            // A null id binds NULL into the WHERE clause, which matches no row, so that note
            // updates nothing.
            statement.bindNull(6);
        } else {
            statement.bindString(6, whereId);
        }
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict throw; UpdateNotesTask then skips
        // setTransactionSuccessful, so earlier updates in the batch roll back too.
        return "UPDATE OR ABORT `NoteEntity` SET `UID` = ?,`Content` = ?,`CardInstanceId` = ?,`LastModifiedDate` = ?,`Metadata` = ? WHERE `UID` = ?";
    }
}
