/*
 * Declares the note store: three varargs writes returned as Completable, a synchronous bulk insert
 * that returns ids, a delete and a Flowable query keyed by two card ids, and a synchronous read of
 * every note.
 */
package app.notes.data;

import com.solnodex.data.notes.entities.NoteEntity;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;

public abstract class NoteDao {
    public abstract Completable insertNotes(NoteEntity... entities);

    public abstract long[] insertAndReturnIds(ArrayList<NoteEntity> notes);

    public abstract Completable updateNotes(NoteEntity... entities);

    public abstract Completable deleteNotes(NoteEntity... entities);

    /**
     * Returns an int; in NoteDaoImpl it is the count of deleted rows.
     */
    public abstract int deleteByCardIds(String cardId, String otherCardId);

    public abstract ArrayList<NoteEntity> getAll();

    public abstract Flowable<List<NoteEntity>> getNotesByCardIds(String cardId, String otherCardId);
}
