/*
 * Maps the rows of a bound note query into NoteEntity objects each time call runs, which lets
 * RxRoom rerun it on every table change without rebinding. The query is only read here and never
 * released inside call; finalize releases it when the task is garbage-collected, so the query must
 * not be released or reused elsewhere while the task lives.
 */
package app.notes.data;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.solnodex.data.notes.entities.NoteEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryNotesTask implements Callable<List<NoteEntity>> {
    public final NoteDaoImpl dao;
    public final RoomSQLiteQuery query;

    public QueryNotesTask(NoteDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    public final List<NoteEntity> call() {
        Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "UID");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Content");
            int cardUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CardInstanceId");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "LastModifiedDate");
            int metadataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Metadata");
            // Presized to the row count, so an empty result gives an empty list rather than null.
            ArrayList notes = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                NoteEntity noteEntity = new NoteEntity();
                // Each nullable column is checked first so a SQL NULL stays a Java null; the order
                // of these five blocks does not matter because the indexes come from names.
                if (cursor.isNull(idIndex)) {
                    noteEntity.id = null;
                } else {
                    noteEntity.id = cursor.getString(idIndex);
                }
                if (cursor.isNull(textIndex)) {
                    noteEntity.text = null;
                } else {
                    noteEntity.text = cursor.getString(textIndex);
                }
                if (cursor.isNull(cardUidIndex)) {
                    noteEntity.cardUid = null;
                } else {
                    noteEntity.cardUid = cursor.getString(cardUidIndex);
                }
                if (cursor.isNull(timestampIndex)) {
                    noteEntity.timestamp = null;
                } else {
                    noteEntity.timestamp = Long.valueOf(cursor.getLong(timestampIndex));
                }
                if (cursor.isNull(metadataIndex)) {
                    noteEntity.metadata = null;
                } else {
                    noteEntity.metadata = cursor.getString(metadataIndex);
                }
                notes.add(noteEntity);
            }
            return notes;
        } finally {
            // Only the cursor is closed here; the query must survive for the next run.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
