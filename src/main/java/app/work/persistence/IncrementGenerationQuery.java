/*
 * Reusable statement that raises one workspec row's generation by one, doing the arithmetic in SQL
 * so no earlier read of the value is needed.
 */
package app.work.persistence;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class IncrementGenerationQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE workspec SET generation=generation+1 WHERE id=?";
    }

    public IncrementGenerationQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
