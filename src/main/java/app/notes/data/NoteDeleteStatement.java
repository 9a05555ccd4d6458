/*
 * Supplies the SQL text for a Room shared statement chosen by kind; NoteDaoImpl builds it with
 * kind 0, whose two placeholders take the card ids that deleteByCardIds binds.
 */
package app.notes.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NoteDeleteStatement extends SharedSQLiteStatement {
    public final int kind;

    public NoteDeleteStatement(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "delete from NoteEntity where CardInstanceId=? OR CardInstanceId = (?)";
            default:
                return "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
        }
    }
}
