/*
 * Reusable statement that records stop_reason on one workspec row; the reason binds at position 1
 * and the id at position 2.
 */
package app.work.persistence;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetStopReasonQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE workspec SET stop_reason=? WHERE id=?";
    }

    public SetStopReasonQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
