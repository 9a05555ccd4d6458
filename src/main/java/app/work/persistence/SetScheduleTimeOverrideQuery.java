/*
 * Writes next_schedule_time_override for one workspec id, without the generation check that the
 * reset statement applies; the value binds first, then the id.
 */
package app.work.persistence;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetScheduleTimeOverrideQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
    }

    public SetScheduleTimeOverrideQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
