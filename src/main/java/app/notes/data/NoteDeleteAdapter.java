package app.notes.data;

import com.solnodex.data.notes.entities.NoteEntity;

import t7.d_2;
import t7.k_2;
import z7.f_2;

public final class NoteDeleteAdapter extends d_2 {
    public NoteDeleteAdapter(k_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void e(f_2 statement, Object obj) {
        String version = ((NoteEntity) obj).version;
        if (version == null) {
            statement.g0(1);
        } else {
            statement.N(1, version);
        }
    }

    @Override
    public final String c() {
        return "DELETE FROM `NoteEntity` WHERE `UID` = ?";
    }
}
