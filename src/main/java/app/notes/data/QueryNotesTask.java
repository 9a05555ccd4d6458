package app.notes.data;

import android.database.Cursor;

import com.solnodex.data.notes.entities.NoteEntity;

import e0.q0_2;

import app.text2.p_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import t7.m_2;

/**
 * Maps each row of the bound query to a NoteEntity. Columns are found by name, so their order in
 * the table does not matter.
 */
public final class QueryNotesTask implements Callable {
    public final NoteDaoImpl dao;
    public final m_2 query;

    public QueryNotesTask(NoteDaoImpl dao, m_2 query) {
        this.dao = dao;
        this.query = query;
    }

    public final Object call() {
        Cursor cursor = p_2.e(this.dao.__db, this.query, false);
        try {
            int versionIndex = q0_2.c(cursor, "UID");
            int titleIndex = q0_2.c(cursor, "Content");
            int textIndex = q0_2.c(cursor, "CardInstanceId");
            int timestampIndex = q0_2.c(cursor, "LastModifiedDate");
            int cardIdIndex = q0_2.c(cursor, "Metadata");
            // An empty result gives an empty list, never null.
            ArrayList notes = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                NoteEntity noteEntity = new NoteEntity();
                if (cursor.isNull(versionIndex)) {
                    noteEntity.version = null;
                } else {
                    noteEntity.version = cursor.getString(versionIndex);
                }
                if (cursor.isNull(titleIndex)) {
                    noteEntity.title = null;
                } else {
                    noteEntity.title = cursor.getString(titleIndex);
                }
                if (cursor.isNull(textIndex)) {
                    noteEntity.text = null;
                } else {
                    noteEntity.text = cursor.getString(textIndex);
                }
                // timestamp is a boxed Long, so a NULL column stays null instead of becoming 0.
                if (cursor.isNull(timestampIndex)) {
                    noteEntity.timestamp = null;
                } else {
                    noteEntity.timestamp = Long.valueOf(cursor.getLong(timestampIndex));
                }
                if (cursor.isNull(cardIdIndex)) {
                    noteEntity.cardId = null;
                } else {
                    noteEntity.cardId = cursor.getString(cardIdIndex);
                }
                notes.add(noteEntity);
            }
            return notes;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
