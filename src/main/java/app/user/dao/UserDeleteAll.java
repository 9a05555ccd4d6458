/*
 * Supplies the shared statement that deletes every user row. UserDaoImpl.deleteAll acquires and
 * releases it, so the compiled statement is reused across calls.
 */
package app.user.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UserDeleteAll extends SharedSQLiteStatement {

    public UserDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM UserEntity";
    }
}
