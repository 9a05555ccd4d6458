/*
 * Reusable statement that sets run_attempt_count back to zero for the workspec row whose id is
 * bound at position 1; WorkProgressDaoImpl runs it.
 */
package app.work.persistence;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResetRunAttemptCountQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
    }

    public ResetRunAttemptCountQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
