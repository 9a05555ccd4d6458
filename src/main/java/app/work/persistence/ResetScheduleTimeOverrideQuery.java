/*
 * Sets next_schedule_time_override to Long.MAX_VALUE for one workspec id, but only when the
 * generation bound at position 2 still matches, so a reset carrying an outdated generation changes
 * nothing.
 */
package app.work.persistence;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResetScheduleTimeOverrideQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)";
    }

    public ResetScheduleTimeOverrideQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
