/*
 * Implements the user DAO on a Room database, with one adapter per kind of write. Each write
 * checks that it is off the main thread and runs inside a transaction. The transaction is marked
 * successful only after the adapter call returns, so an exception makes endTransaction roll it
 * back. upsert puts its delete and insert in one outer transaction. The two reads return Rx types
 * whose loaders query the row with id 1.
 */
package app.user.dao;

import com.solnodex.data.database.AppDatabase_Impl;
import com.solnodex.data.user.entity.UserEntity;

import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

public final class UserDaoImpl extends UserDao {
    public final AppDatabase_Impl database;

    public final UserInsertAdapter insertAdapter;
    public final UserUpdater updateAdapter;
    public final UserDeleteAll deleteAdapter;


    public UserDaoImpl(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new UserInsertAdapter(database);
        this.updateAdapter = new UserUpdater(database);
        this.deleteAdapter = new UserDeleteAll(database);
    }

    @Override
    public void insert(UserEntity user) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertAdapter.insert(user);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(UserEntity user) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // handle binds the entity into UserUpdater's UPDATE statement and executes it; a user
            // whose id matches no row changes nothing.
            updateAdapter.handle(user);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotMainThread();
        // The statement is taken before beginTransaction and returned through release in finally,
        // even when executing it throws.
        SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAdapter.release(_stmt);
        }
    }

    @Override
    public void upsert(UserEntity item) {
        // deleteAll and insert each run their own transaction inside this outer one, so they nest
        // within it.
        this.database.beginTransaction();
        try {
            // If deleteAll or insert throws, setTransactionSuccessful is skipped here too, so the
            // delete is undone together with the insert.
            super.upsert(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Single<UserEntity> loadUser() {
        final String _sql = "select * from UserEntity where id = 1";
        // The SQL has no placeholders, so the pooled query is acquired with 0 bindings; UserLoader
        // releases it when it is finalized.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 0);
        // createSingle runs UserLoader on subscription; an empty result makes the Single fail with
        // EmptyResultSetException.
        return RxRoom.createSingle(new UserLoader(this, statement));
    }

    @Override
    public Flowable<UserEntity> observeUser() {
        final String sql = "select * from UserEntity where id = 1";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        // The Flowable reruns UserNullableLoader whenever the UserEntity table is invalidated;
        // false means the query does not run inside a transaction.
        return RxRoom.createFlowable(database, false, new String[]{"UserEntity"}, new UserNullableLoader(this, statement));
    }
}
