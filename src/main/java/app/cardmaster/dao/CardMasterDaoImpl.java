/*
 * Implements the card master DAO over the app's Room database. The constructor builds the adapters
 * and statements once. Each write runs them off the main thread inside a transaction. Reads map
 * CardMasterEntity rows into entities in one of three ways: synchronously in findById, once per
 * subscription as a Single, or as a Flowable that re-queries when the table changes. The
 * Categories, Permissions and Roles columns hold text that is split back into lists through
 * IoUtils.splitNonEmpty.
 */
package app.cardmaster.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnodex.data.cardmaster.entities.CardMasterEntity;
import com.solnodex.data.database.AppDatabase_Impl;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import io.util.IoUtils;

import java.util.List;

public final class CardMasterDaoImpl extends CardMasterDao {
    public final AppDatabase_Impl database;
    public final IoUtils converter = new IoUtils();
    public final CardMasterInsertOrIgnoreAdapter insertAdapter_;
    /**
     * Despite its name, this holds the CardMasterUpdateAdapter, whose handle method update() runs.
     */
    public final CardMasterUpdateAdapter deleteAdapter;
    public final CardMasterDeleteAllQuery clearStatement;
    public CardMasterDaoImpl(AppDatabase_Impl database) {
        this.database = database;
        new CardMasterInsertOrAbortAdapter(this, database);
        this.insertAdapter_ = new CardMasterInsertOrIgnoreAdapter(this, database);
        this.deleteAdapter = new CardMasterUpdateAdapter(this, database);
        this.clearStatement = new CardMasterDeleteAllQuery(database);
        new CardMasterDeleteByIdQuery(database);
    }

    @Override
    public long insertAndGetId(CardMasterEntity entity) {
        // Room rejects synchronous database work on the main thread, so this throws there unless
        // the database was built to allow it.
        this.database.assertNotMainThread();
        // setTransactionSuccessful is reached only when the insert returns normally. If the insert
        // throws, endTransaction in finally rolls the insert back.
        this.database.beginTransaction();
        long id;
        try {
            CardMasterInsertOrIgnoreAdapter adapter = this.insertAdapter_;
            // The insert-or-ignore adapter does not replace an existing row with the same key. In
            // that case SQLite reports -1 as the row id, and that value is returned.
            id = adapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return id;
    }

    @Override
    public int update(CardMasterEntity entity) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        int count;
        try {
            // The count is the number of rows changed; an entity whose key matches no row gives 0.
            count = this.deleteAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return count;
    }

    @Override
    public void clearAll() {
        this.database.assertNotMainThread();
        // The pooled statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back to the pool even when the delete throws.
        SupportSQLiteStatement clearStatement = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            clearStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(clearStatement);
        }
    }

    @Override
    public CardMasterEntity findById(String id) {
        // The second argument is the number of bind slots; the query object comes from Room's pool
        // and is released in finally.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from CardMasterEntity Where id = (?)", 1);
        // A null id binds SQL NULL. Because id = NULL is never true in SQL, that lookup finds no
        // row and returns null.
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        database.assertNotMainThread();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal.
        Cursor cursor = DBUtil.query(database, _statement, false, null);
        CardMasterEntity entity;
        try {
            // Each column index is looked up by name once. getColumnIndexOrThrow throws if the
            // result lacks that column.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Name");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Description");
            int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "IconUrl");
            int iconRawIndex = CursorUtil.getColumnIndexOrThrow(cursor, "IconRaw");
            int backgroundColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "DisplaySettingsBackgroundColor");
            int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CountryCode");
            int instancesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CardInstancesCount");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Type");
            int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "OrganizationID");
            int iconAttachmentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "IconAttachmentID");
            int categoriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Categories");
            int permissionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Permissions");
            int entityRecordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "EntityRecord");
            int rolesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Roles");
            int issueOriginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "IssueOrigin");
            int metadataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Metadata");
            // Only the first matching row is read; when no row matches, the method returns null.
            if (cursor.moveToFirst()) {
                entity = new CardMasterEntity();
                entity.id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                entity.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                entity.description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                entity.iconUrl = cursor.isNull(iconUrlIndex) ? null : cursor.getString(iconUrlIndex);
                entity.iconRaw = cursor.isNull(iconRawIndex) ? null : cursor.getString(iconRawIndex);
                entity.displaySettingsBackgroundColor = cursor.isNull(backgroundColorIndex) ? null : cursor.getString(backgroundColorIndex);
                entity.countryCode = cursor.isNull(countryCodeIndex) ? null : cursor.getString(countryCodeIndex);
                // The integer columns are kept boxed, so SQL NULL stays null instead of reading as
                // 0 from getInt.
                if (cursor.isNull(instancesCountIndex)) {
                    entity.cardInstancesCount = null;
                } else {
                    entity.cardInstancesCount = cursor.getInt(instancesCountIndex);
                }
                if (cursor.isNull(typeIndex)) {
                    entity.type = null;
                } else {
                    entity.type = cursor.getInt(typeIndex);
                }
                entity.organizationId = cursor.isNull(organizationIdIndex) ? null : cursor.getString(organizationIdIndex);
                entity.iconAttachmentId = cursor.isNull(iconAttachmentIdIndex) ? null : cursor.getString(iconAttachmentIdIndex);
                // The stored list text, or null for a NULL column, goes through
                // IoUtils.splitNonEmpty to become the entity's list.
                entity.categories = IoUtils.splitNonEmpty(cursor.isNull(categoriesIndex) ? null : cursor.getString(categoriesIndex));
                entity.permissions = IoUtils.splitNonEmpty(cursor.isNull(permissionsIndex) ? null : cursor.getString(permissionsIndex));
                entity.entityRecord = cursor.isNull(entityRecordIndex) ? null : cursor.getString(entityRecordIndex);
                entity.roles = IoUtils.splitNonEmpty(cursor.isNull(rolesIndex) ? null : cursor.getString(rolesIndex));
                if (cursor.isNull(issueOriginIndex)) {
                    entity.issueOrigin = null;
                } else {
                    entity.issueOrigin = cursor.getInt(issueOriginIndex);
                }
                entity.metadata = cursor.isNull(metadataIndex) ? null : cursor.getString(metadataIndex);
            } else {
                entity = null;
            }
        } finally {
            // The cursor is closed before the query object is released, on success and on
            // exception alike.
            cursor.close();
            _statement.release();
        }
        return entity;
    }

    @Override
    public Flowable<List<CardMasterEntity>> observeAll() {
        // With a single column in the parentheses, IN compares against that one value, so it
        // behaves like Roles = '2'. A Roles value of 2 matches, while a value of 1,2 does not.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from CardMasterEntity Where '2' in (Roles)", 0);
        // The Flowable observes the CardMasterEntity table and re-runs the callable after each
        // change to it. false means the query is not wrapped in a transaction.
        return RxRoom.createFlowable(this.database, false, new String[]{"CardMasterEntity"},
                new CardMastersQueryCallable(this, _statement));
    }

    @Override
    public Single<List<CardMasterEntity>> allCardMasters() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from CardMasterEntity", 0);
        // The Single runs the callable when it is subscribed; the query here has no filter, so it
        // reads every row.
        return RxRoom.createSingle(new CardMastersReadCallable(this, statement));
    }

    @Override
    public Single<List<CardMasterEntity>> cardMastersSource() {
        // Same filter as observeAll, but it emits once per subscription instead of following
        // changes.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from CardMasterEntity Where '2' in (Roles)", 0);
        return RxRoom.createSingle(new CardMastersFetchCallable(this, statement));
    }
}
