/*
 * Implements the note store on Room. Each write is wrapped in a task object that Completable runs
 * on subscription, inside a transaction. deleteByCardIds, getAll and insertAndReturnIds run at
 * once on the calling thread, which must not be the main thread. The adapters and the shared
 * delete statement are built once in the constructor and reused. getNotesByCardIds binds its query
 * and hands it to QueryNotesTask, which RxRoom reruns when the NoteEntity table changes.
 */
package app.notes.data;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnodex.data.database.AppDatabase_Impl;
import com.solnodex.data.notes.entities.NoteEntity;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;

public final class NoteDaoImpl extends NoteDao {
    public final AppDatabase_Impl __db;
    public final NoteDeleteAdapter deleteAdapter;
    /**
     * One compiled delete statement reused across calls; acquire and release must be paired around
     * each use.
     */
    public final NoteDeleteStatement deleteStatement;
    public final NoteInsertAdapter insertAdapter;
    public final NoteUpdateAdapter updateAdapter;

    public NoteDaoImpl(AppDatabase_Impl database) {
        this.__db = database;
        this.insertAdapter = new NoteInsertAdapter(database);
        this.deleteAdapter = new NoteDeleteAdapter(database);
        this.updateAdapter = new NoteUpdateAdapter(database);
        this.deleteStatement = new NoteDeleteStatement(database, 0);
    }

    public final Completable deleteNotes(NoteEntity... entities) {
        return Completable.fromCallable(new DeleteNotesTask(this, entities));
    }

    /**
     * Deletes rows whose CardInstanceId equals either argument and returns the count from
     * executeUpdateDelete. A null argument binds NULL, which matches no row, so (null, "a")
     * deletes only card a's notes.
     */
    public final int deleteByCardIds(String cardId, String otherCardId) {
        this.__db.assertNotMainThread();
        NoteDeleteStatement noteDeleteStatement = this.deleteStatement;
        SupportSQLiteStatement statement = noteDeleteStatement.acquire();
        if (cardId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, cardId);
        }
        if (otherCardId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, otherCardId);
        }
        this.__db.beginTransaction();
        try {
            // deleted is the value returned by executing the statement. setTransactionSuccessful
            // runs only if that returns normally.
            int deleted = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return deleted;
        } finally {
            // endTransaction runs before the statement is handed back, and both run even when
            // execution throws.
            this.__db.endTransaction();
            noteDeleteStatement.release(statement);
        }
    }

    /**
     * Reads every note synchronously with no transaction; an empty table gives an empty list.
     */
    public final ArrayList<NoteEntity> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from NoteEntity", 0);
        this.__db.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Column positions are looked up by name once per call, and a missing column throws
            // before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "UID");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Content");
            int cardUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CardInstanceId");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "LastModifiedDate");
            int metadataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Metadata");
            ArrayList notes = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                NoteEntity noteEntity = new NoteEntity();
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
                    // Boxing keeps a SQL NULL distinct from zero: a null column leaves timestamp
                    // null.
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
            // The cursor closes before the query is released back to Room's pool, on both normal
            // return and exception.
            cursor.close();
            query.release();
        }
    }

    /**
     * Binds both ids now but runs nothing. The query object stays owned by QueryNotesTask, which
     * runs it on each subscription and after each change to NoteEntity, so it is not released
     * here.
     */
    public final Flowable<List<NoteEntity>> getNotesByCardIds(String cardId, String otherCardId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from NoteEntity Where CardInstanceId = (?) OR CardInstanceId = (?)", 2);
        if (cardId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, cardId);
        }
        if (otherCardId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, otherCardId);
        }
        return RxRoom.createFlowable(this.__db, false, new String[]{"NoteEntity"}, new QueryNotesTask(this, query));
    }

    /**
     * Nothing is inserted until the Completable is subscribed, and each subscription inserts the
     * notes again.
     */
    public final Completable insertNotes(NoteEntity... entities) {
        return Completable.fromCallable(new InsertNotesTask(this, entities));
    }

    /**
     * Unlike insertNotes, this writes within the method instead of through a task.
     * setTransactionSuccessful is reached only if the insert returns.
     */
    public final long[] insertAndReturnIds(ArrayList<NoteEntity> notes) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // One row id per note, in list order; an exception skips setTransactionSuccessful, so
            // no note from the list is kept.
            long[] ids = this.insertAdapter.insertAndReturnIdsArray(notes);
            this.__db.setTransactionSuccessful();
            return ids;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deferred like insertNotes; a note whose id matches no UID changes nothing and causes no
     * error.
     */
    public final Completable updateNotes(NoteEntity... entities) {
        return Completable.fromCallable(new UpdateNotesTask(this, entities));
    }
}
