package app.notes.data;

import com.solnodex.data.notes.entities.NoteEntity;

import t7.d_2;
import t7.k_2;
import z7.f_2;

public final class NoteUpdateAdapter extends d_2 {
    public NoteUpdateAdapter(k_2 roomDatabase) {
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
        // The key for the WHERE clause
        String whereVersion = noteEntity.version;
        // SET and WHERE both take UID from version, so this update never changes a row's UID. A
        // changed version matches a different row or none.
        if (whereVersion == null) {
            statement.g0(6);
        } else {
            statement.N(6, whereVersion);
        }
    }

    @Override
    public final String c() {
        return "UPDATE OR ABORT `NoteEntity` SET `UID` = ?,`Content` = ?,`CardInstanceId` = ?,`LastModifiedDate` = ?,`Metadata` = ? WHERE `UID` = ?";
    }
}
