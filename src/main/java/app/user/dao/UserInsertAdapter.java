/*
 * Inserts one user row through Room. createQuery supplies the SQL with eight placeholders, and
 * bind fills them in order from a UserEntity. With INSERT OR ABORT, a row that clashes with an
 * existing key fails the statement instead of replacing the stored row.
 */
package app.user.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnodex.data.user.entity.UserEntity;

/**
 * Binds a UserEntity to the INSERT in createQuery(), in the column order of UserUpdater.
 */
public final class UserInsertAdapter extends EntityInsertionAdapter {

    public UserInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // The placeholders are filled by position in bind. Position 1 takes version, 5 takes phone
        // and 8 takes avatarUrl, whatever the column names say.
        return "INSERT OR ABORT INTO `UserEntity` (`id`,`FirstName`,`LastName`,`Email`,`ProfilePictureURL`,`Type`,`State`,`Metadata`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object o) {
        // The adapter is raw, so any object can arrive here; anything other than a UserEntity
        // throws ClassCastException.
        UserEntity value = (UserEntity) o;
        // Each nullable field is bound as SQL NULL when it is null. Binding a null Long with
        // bindLong would unbox it and throw NullPointerException.
        if (value.version == null) {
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
        // accountType and status are bound with no null check, so they always get a numeric value.
        statement.bindLong(6, value.accountType);
        statement.bindLong(7, value.status);
        if (value.avatarUrl == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.avatarUrl);
        }
    }
}
