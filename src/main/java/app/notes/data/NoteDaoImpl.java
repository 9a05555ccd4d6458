package app.notes.data;

import android.database.Cursor;

import com.solnodex.data.database.AppDatabase_Impl;
import com.solnodex.data.notes.entities.NoteEntity;

import e0.q0_2;

import app.text2.p_2;

import java.util.ArrayList;

import t7.m_2;
import t7.s_2;

/**
 * Each adapter and the delete statement are built once per instance, all against the same
 * database.
 */
public final class NoteDaoImpl extends NoteDao {
    public final AppDatabase_Impl __db;
    public final NoteDeleteAdapter deleteAdapter;
    public final NoteDeleteStatement deleteStatement;
    public final NoteInsertAdapter insertAdapter;
    public final NoteUpdateAdapter updateAdapter;

    public NoteDaoImpl(AppDatabase_Impl database) {
        this.__db = database;
        this.insertAdapter = new NoteInsertAdapter(database);
        this.deleteAdapter = new NoteDeleteAdapter(database);
        this.updateAdapter = new NoteUpdateAdapter(database);
        new NoteSharedStatement(database, 0);
        this.deleteStatement = new NoteDeleteStatement(database, 0);
    }

    /**
     * The delete itself runs in DeleteNotesTask.call(). This method only wraps that task.
     */
    public final ps.g_2 deleteNotes(NoteEntity... entities) {
        return new ps.g_2(new DeleteNotesTask(this, entities));
    }

    public final int deleteByCardIds(String cardId, String otherCardId) {
        this.__db.b();
        NoteDeleteStatement noteDeleteStatement = this.deleteStatement;
        z7.f_2 statement = noteDeleteStatement.a();
        // The binding order matches the two placeholders: cardId first, otherCardId second.
        if (cardId == null) {
            statement.g0(1);
        } else {
            statement.N(1, cardId);
        }
        if (otherCardId == null) {
            statement.g0(2);
        } else {
            statement.N(2, otherCardId);
        }
        this.__db.c();
        try {
            // deleted is the value returned by executing the statement. o() runs only if that
            // returns normally.
            int deleted = statement.l();
            this.__db.o();
            return deleted;
        } finally {
            // k() runs before the statement is handed back, and both run even when execution
            // throws.
            this.__db.k();
            noteDeleteStatement.d(statement);
        }
    }

    /**
     * Reads every row directly, using the same name-based column mapping as QueryNotesTask. Keep
     * the two in step.
     */
    public final ArrayList getAll() {
        m_2 query = m_2.c(0, "select * from NoteEntity");
        this.__db.b();
        Cursor cursor = p_2.e(this.__db, query, false);
        try {
            int versionIndex = q0_2.c(cursor, "UID");
            int titleIndex = q0_2.c(cursor, "Content");
            int textIndex = q0_2.c(cursor, "CardInstanceId");
            int timestampIndex = q0_2.c(cursor, "LastModifiedDate");
            int cardIdIndex = q0_2.c(cursor, "Metadata");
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
            // The query is released here after each call, unlike in QueryNotesTask.
            query.release();
        }
    }

    public final qs.f_2 getNotesByCardIds(String cardId, String otherCardId) {
        // This only binds the ids. Rows are read by QueryNotesTask, which owns this query and
        // releases it later.
        m_2 query = m_2.c(2, "select * from NoteEntity Where CardInstanceId = (?) OR CardInstanceId = (?)");
        if (cardId == null) {
            query.g0(1);
        } else {
            query.N(1, cardId);
        }
        if (otherCardId == null) {
            query.g0(2);
        } else {
            query.N(2, otherCardId);
        }
        return s_2.a(this.__db, new String[]{"NoteEntity"}, new QueryNotesTask(this, query));
    }

    public final ps.g_2 insertNotes(NoteEntity... entities) {
        return new ps.g_2(new InsertNotesTask(this, entities));
    }

    /**
     * Unlike insertNotes, this writes within the method instead of through a task. o() is reached
     * only if j() returns.
     */
    public final long[] insertAndReturnIds(ArrayList<NoteEntity> notes) {
        this.__db.b();
        this.__db.c();
        try {
            long[] ids = this.insertAdapter.j(notes);
            this.__db.o();
            return ids;
        } finally {
            this.__db.k();
        }
    }

    public final ps.g_2 updateNotes(NoteEntity... entities) {
        return new ps.g_2(new UpdateNotesTask(this, entities));
    }
}
