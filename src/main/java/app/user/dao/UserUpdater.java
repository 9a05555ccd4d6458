/*
 * Binds a UserEntity into an UPDATE of the UserEntity table keyed by id. bind fills placeholders 1
 * to 8 with the new values, in the order of the SET list in createQuery. It fills placeholder 9,
 * the WHERE id, from version again, so the updated row keeps its id.
 */
package app.user.dao;

import com.solnodex.data.user.entity.UserEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserUpdater extends EntityDeletionOrUpdateAdapter {


    @Override
    public void bind(SupportSQLiteStatement statement, Object o) {
        UserEntity value = (UserEntity) o;
        if (value.version == null) {
            // A null version binds NULL at both 1 and 9; since WHERE id = NULL is never true in
            // SQL, such an update matches no row.
            statement.bindNull(1);
        } else {
            statement.bindLong(1, value.version);
        }

        if (value.firstName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.firstName);
        }

        if (value.lastName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.lastName);
        }

        if (value.email == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.email);
        }

        if (value.phone == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.phone);
        }

        statement.bindLong(6, value.accountType);

        statement.bindLong(7, value.status);

        if (value.avatarUrl == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.avatarUrl);
        }

        // Example: version 1 binds 1 at positions 1 and 9, so the statement becomes SET id = 1,
        // ... WHERE id = 1.
        if (value.version == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, value.version);
        }
    }

    public UserUpdater(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR REPLACE makes a uniqueness conflict delete the conflicting row rather than fail the
        // update.
        return "UPDATE OR REPLACE `UserEntity` SET `id` = ?,`FirstName` = ?,`LastName` = ?,`Email` = ?,`ProfilePictureURL` = ?,`Type` = ?,`State` = ?,`Metadata` = ? WHERE `id` = ?";
    }
}
