package app.notes.data;

import com.solnodex.data.notes.entities.NoteEntity;

import t7.d_2;
import t7.k_2;
import z7.f_2;

/**
 * Binds a NoteEntity to the insert in c(). With OR ABORT, a constraint conflict fails the
 * statement.
 */
public final class NoteInsertAdapter extends d_2 {
    public NoteInsertAdapter(k_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void e(f_2 statement, Object obj) {
        NoteEntity noteEntity = (NoteEntity) obj;
        String version = noteEntity.version;
        if (version == null) {
            statement.g0(1);
        } else {
            statement.N(1, version);
        }
        String title = noteEntity.title;
        if (title == null) {
            statement.g0(2);
        } else {
            statement.N(2, title);
        }
        String text = noteEntity.text;
        if (text == null) {
            statement.g0(3);
        } else {
            statement.N(3, text);
        }
        Long timestamp = noteEntity.timestamp;
        if (timestamp == null) {
            statement.g0(4);
        } else {
            statement.U(4, timestamp.longValue());
        }
        String cardId = noteEntity.cardId;
        if (cardId == null) {
            statement.g0(5);
        } else {
            statement.N(5, cardId);
        }
    }

    @Override
    public final String c() {
        return "INSERT OR ABORT INTO `NoteEntity` (`UID`,`Content`,`CardInstanceId`,`LastModifiedDate`,`Metadata`) VALUES (?,?,?,?,?)";
    }
}
