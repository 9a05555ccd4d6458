/*
 * Inserts notes: bind copies a note's five fields into the query's five placeholders in the column
 * order UID, Content, CardInstanceId, LastModifiedDate, Metadata, so the order of bind calls must
 * match that list. Room's insertion adapter runs the statement once per note.
 */
package app.notes.data;

import com.solnodex.data.notes.entities.NoteEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NoteInsertAdapter extends EntityInsertionAdapter {
    public NoteInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Each null field binds SQL NULL instead of a value, so a null text stores NULL, not an
        // empty string.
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
            // The timestamp is stored as an integer value through bindLong.
            statement.bindLong(4, timestamp.longValue());
        }
        String metadata = noteEntity.metadata;
        if (metadata == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, metadata);
        }
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement; the calling code then skips
        // setTransactionSuccessful, so the whole batch rolls back.
        return "INSERT OR ABORT INTO `NoteEntity` (`UID`,`Content`,`CardInstanceId`,`LastModifiedDate`,`Metadata`) VALUES (?,?,?,?,?)";
    }
}
