package notes;

import app.notes.data.NoteDao;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solnodex.data.notes.entities.NoteEntity;

import java.util.ArrayList;

/**
 * Repository of the card notes, stored through NoteDao.
 */
public class NoteRepository {
    public final NoteDao dao;

    public NoteRepository(NoteDao dao) {
        this.dao = dao;
    }

    /**
     * Reads the notes a backup wrote (keys as in BackupWorker) and inserts them all at once. Every
     * element must be a JSON object; missing keys leave the entity's defaults.
     */
    public boolean importData(JsonArray data) {
        ArrayList<NoteEntity> notes = new ArrayList<>();
        for (JsonElement element : data) {
            JsonObject obj = element.getAsJsonObject();
            NoteEntity note = new NoteEntity();
            if (obj.has("id")) note.id = obj.get("id").getAsString();
            if (obj.has("content")) note.text = obj.get("content").getAsString();
            if (obj.has("card_instance_id")) note.cardUid = obj.get("card_instance_id").getAsString();
            if (obj.has("last_modified")) note.timestamp = obj.get("last_modified").getAsLong();
            if (obj.has("metadata")) note.metadata = obj.get("metadata").getAsString();
            notes.add(note);
        }
        dao.insertAndReturnIds(notes);
        return true;
    }
}
