/*
 * Reusable Room statement that removes every row from the WorkProgress table;
 * WorkProgressDaoImpl.deleteAll acquires, runs and releases it.
 */
package app.work.persistence;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteWorkProgressQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM WorkProgress";
    }

    public DeleteWorkProgressQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
