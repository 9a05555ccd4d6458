package app.teldarel;

import room.RoomDatabase;
import room.SharedSQLiteStatement;

public final class DeleteAllCardInstancesQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        // Clears the table. Without a filter, every card instance is deleted.
        return "DELETE from CardInstanceEntity";
    }

    public DeleteAllCardInstancesQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
