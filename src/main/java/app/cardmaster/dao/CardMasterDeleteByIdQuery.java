/*
 * Reusable Room statement that deletes the CardMasterEntity row whose id matches the value the
 * caller binds at index 1.
 */
package app.cardmaster.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CardMasterDeleteByIdQuery extends SharedSQLiteStatement {
    public CardMasterDeleteByIdQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE from CardMasterEntity Where id = (?)";
    }
}
