package app.mapping;

import com.solnodex.data.notes.entities.NoteEntity;

import app.notes.model.Note;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps stored rows to their models, chosen by kind. Kind 6 maps note rows to notes; a row without
 * a timestamp gets 0.
 */
public final class EntityMapper implements Function<List<NoteEntity>, List<Note>> {
    public final int kind;

    public EntityMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public List<Note> apply(List<NoteEntity> entities) {
        ArrayList<Note> notes = new ArrayList<>();
        for (NoteEntity entity : entities) {
            Note note = new Note();
            note.id = entity.id;
            note.text = entity.text;
            note.cardUid = entity.cardUid;
            note.timestamp = entity.timestamp == null ? 0 : entity.timestamp;
            note.metadata = entity.metadata;
            notes.add(note);
        }
        return notes;
    }
}
