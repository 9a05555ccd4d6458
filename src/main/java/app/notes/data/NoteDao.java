package app.notes.data;

import com.solnodex.data.notes.entities.NoteEntity;

import java.util.ArrayList;

import ps.g_2;
import qs.f_2;

/**
 * Persistence for NoteEntity rows. The two-id methods match rows whose CardInstanceId equals
 * either id.
 */
public abstract class NoteDao {
    public abstract g_2 insertNotes(NoteEntity... entities);

    public abstract long[] insertAndReturnIds(ArrayList<NoteEntity> notes);

    public abstract g_2 updateNotes(NoteEntity... entities);

    public abstract g_2 deleteNotes(NoteEntity... entities);

    public abstract int deleteByCardIds(String cardId, String otherCardId);

    public abstract ArrayList getAll();

    public abstract f_2 getNotesByCardIds(String cardId, String otherCardId);
}
