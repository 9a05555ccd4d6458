/*
 * Reusable statement that writes schedule_requested_at for one workspec row; position 1 takes the
 * new value and position 2 the id.
 */
package app.work.persistence;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetScheduleRequestedAtQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
    }

    public SetScheduleRequestedAtQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
