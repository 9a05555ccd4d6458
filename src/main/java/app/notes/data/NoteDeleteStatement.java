package app.notes.data;

import t7.k_2;
import t7.u_2;

public final class NoteDeleteStatement extends u_2 {
    public final int kind;

    public NoteDeleteStatement(k_2 roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String c() {
        // NoteDaoImpl builds this with kind 0. Its two placeholders take the ids bound in
        // deleteByCardIds.
        switch (kind) {
            case 0:
                return "delete from NoteEntity where CardInstanceId=? OR CardInstanceId = (?)";
            default:
                return "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
        }
    }
}
