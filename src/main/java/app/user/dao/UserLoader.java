/*
 * Reads the single user row for the Single from UserDaoImpl.loadUser. call runs the pooled query
 * against the DAO's database and maps the first row's columns, by name, onto a new UserEntity. It
 * throws EmptyResultSetException when no row comes back. The cursor is closed on every path, and
 * the pooled query is released only when this object is finalized.
 */
package app.user.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.rxjava3.EmptyResultSetException;

import com.solnodex.data.user.entity.UserEntity;

import java.util.concurrent.Callable;

public final class UserLoader implements Callable {

    public final UserDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public UserLoader(UserDaoImpl dao, RoomSQLiteQuery body) {
        this.dao = dao;
        this.statement = body;
    }

    @Override
    public Object call() throws Exception {
        // Passing false and null means the cursor is not copied and the query has no cancellation
        // signal.
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        UserEntity entity1;
        try {
            // Each index is looked up by column name, so the table's column order does not matter;
            // a missing column throws before any row is read.
            int index0 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int index1 = CursorUtil.getColumnIndexOrThrow(cursor, "FirstName");
            int index2 = CursorUtil.getColumnIndexOrThrow(cursor, "LastName");
            int index3 = CursorUtil.getColumnIndexOrThrow(cursor, "Email");
            int index4 = CursorUtil.getColumnIndexOrThrow(cursor, "ProfilePictureURL");
            int index5 = CursorUtil.getColumnIndexOrThrow(cursor, "Type");
            int index6 = CursorUtil.getColumnIndexOrThrow(cursor, "State");
            int index7 = CursorUtil.getColumnIndexOrThrow(cursor, "Metadata");
            UserEntity entity2 = null;
            // Only the first row is read; any further rows are ignored.
            if (cursor.moveToFirst()) {
                entity2 = new UserEntity();
                // Nullable columns are checked with isNull, so SQL NULL becomes a Java null rather
                // than whatever getInt or getString would return.
                if (cursor.isNull(index0)) {
                    entity2.version = null;
                } else {
                    entity2.version = cursor.getInt(index0);
                }
                if (cursor.isNull(index1)) {
                    entity2.firstName = null;
                } else {
                    entity2.firstName = cursor.getString(index1);
                }
                if (cursor.isNull(index2)) {
                    entity2.lastName = null;
                } else {
                    entity2.lastName = cursor.getString(index2);
                }
                if (cursor.isNull(index3)) {
                    entity2.email = null;
                } else {
                    entity2.email = cursor.getString(index3);
                }
                if (cursor.isNull(index4)) {
                    entity2.phone = null;
                } else {
                    entity2.phone = cursor.getString(index4);
                }
                // Type and State are read with getInt and have no null check.
                entity2.accountType = cursor.getInt(index5);
                entity2.status = cursor.getInt(index6);
                if (cursor.isNull(index7)) {
                    entity2.avatarUrl = null;
                } else {
                    entity2.avatarUrl = cursor.getString(index7);
                }
            }
            if (entity2 == null) {
                // The message ends with the query text, here select * from UserEntity where id =
                // 1.
                throw new EmptyResultSetException("Query returned empty result set: ".concat(this.statement.getSql()));
            }
            entity1 = entity2;
            return entity1;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Releasing returns the query object to Room's pool; this happens at garbage collection,
        // not at the end of call.
        statement.release();
    }
}
