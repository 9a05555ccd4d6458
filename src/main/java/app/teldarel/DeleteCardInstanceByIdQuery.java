/*
 * Reusable Room delete statement for card instances whose Id equals parameter 1 or whose SecId
 * equals parameter 2; binding one key to both removes a row matched by either column.
 */
package app.teldarel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCardInstanceByIdQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "delete from CardInstanceEntity where Id = (?) OR SecId = (?)";
    }

    public DeleteCardInstanceByIdQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
