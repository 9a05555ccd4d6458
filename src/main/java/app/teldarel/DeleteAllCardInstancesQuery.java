/*
 * Holds a reusable Room statement that deletes every row of the CardInstanceEntity table; it has
 * no parameters to bind.
 */
package app.teldarel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllCardInstancesQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE from CardInstanceEntity";
    }

    public DeleteAllCardInstancesQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
