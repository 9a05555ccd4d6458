/*
 * Supplies Room's shared statement with SQL that deletes every TeldaRelEntity row, with no bind
 * arguments.
 */
package app.teldarel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TeldaRelDeleteAllStatement extends SharedSQLiteStatement {
    public TeldaRelDeleteAllStatement(final RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE from TeldaRelEntity";
        return _query;
    }
}
