/*
 * Reusable Room statement that deletes every CardMasterEntity row; SharedSQLiteStatement keeps one
 * compiled copy for the given RoomDatabase.
 */
package app.cardmaster.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CardMasterDeleteAllQuery extends SharedSQLiteStatement {
    public CardMasterDeleteAllQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE from CardMasterEntity";
    }
}
