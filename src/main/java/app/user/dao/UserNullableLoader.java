/*
 * Reads the single user row for the Flowable from observeUser. call maps the first row onto a new
 * UserEntity column by column, in the same way as UserLoader. When no user with id 1 exists, it
 * returns null instead of throwing. The cursor is closed on every path, and the pooled query is
 * released when the object is finalized.
 */
package app.user.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.solnodex.data.user.entity.UserEntity;

import java.util.concurrent.Callable;

public final class UserNullableLoader implements Callable {
    public final UserDaoImpl dao;

    public final RoomSQLiteQuery statement;

    public UserNullableLoader(UserDaoImpl callback, RoomSQLiteQuery callable) {
        this.dao = callback;
        this.statement = callable;
    }

    @Override
    public Object call() throws Exception {
        // Runs again on each requery of the Flowable and reuses the same query object every time.
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        UserEntity entity1;
        try {
            // The column lookup throws if the table lacks any of these columns, and it does so
            // before the row check.
            int index1 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int index2 = CursorUtil.getColumnIndexOrThrow(cursor, "FirstName");
            int index3 = CursorUtil.getColumnIndexOrThrow(cursor, "LastName");
            int index4 = CursorUtil.getColumnIndexOrThrow(cursor, "Email");
            int index5 = CursorUtil.getColumnIndexOrThrow(cursor, "ProfilePictureURL");
            int index6 = CursorUtil.getColumnIndexOrThrow(cursor, "Type");
            int index7 = CursorUtil.getColumnIndexOrThrow(cursor, "State");
            int index8 = CursorUtil.getColumnIndexOrThrow(cursor, "Metadata");
            UserEntity entity2 = null;
            // With no row, moveToFirst is false and entity2 stays null, which is then the value
            // call returns.
            if (cursor.moveToFirst()) {
                entity2 = new UserEntity();
                if (cursor.isNull(index1)) {
                    entity2.version = null;
                } else {
                    entity2.version = cursor.getInt(index1);
                }
                if (cursor.isNull(index2)) {
                    entity2.firstName = null;
                } else {
                    entity2.firstName = cursor.getString(index2);
                }
                if (cursor.isNull(index3)) {
                    entity2.lastName = null;
                } else {
                    entity2.lastName = cursor.getString(index3);
                }
                if (cursor.isNull(index4)) {
                    entity2.email = null;
                } else {
                    entity2.email = cursor.getString(index4);
                }
                if (cursor.isNull(index5)) {
                    entity2.phone = null;
                } else {
                    entity2.phone = cursor.getString(index5);
                }
                // Type and State are copied with getInt and do not get the isNull check that the
                // other columns have.
                entity2.accountType = cursor.getInt(index6);
                entity2.status = cursor.getInt(index7);
                if (cursor.isNull(index8)) {
                    entity2.avatarUrl = null;
                } else {
                    entity2.avatarUrl = cursor.getString(index8);
                }
            }
            entity1 = entity2;
            return entity1;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // The query is released only once, at garbage collection, because the Flowable may run
        // call many times before then.
        statement.release();
    }
}
