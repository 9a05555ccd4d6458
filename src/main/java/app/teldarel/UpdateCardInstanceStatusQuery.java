/*
 * Reusable Room statement that sets Status on rows whose Id or SecId matches; the status binds at
 * 1, the Id at 2 and the SecId at 3.
 */
package app.teldarel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCardInstanceStatusQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE CardInstanceEntity SET Status =(?) where Id = (?) OR SecId = (?)";
    }

    public UpdateCardInstanceStatusQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
