/*
 * Reads and writes CardInstanceEntity rows in the CardInstanceEntity table through Room, all
 * against the one AppDatabase_Impl given to the constructor. Blocking writes reuse helper objects
 * built once in the constructor and stored in final fields. Each write checks it is off the main
 * thread, runs its statement or adapter inside a transaction on __db, and returns a row count, an
 * id array or nothing. Blocking reads build a RoomSQLiteQuery, open a cursor with DBUtil.query and
 * copy each column into a fresh CardInstanceEntity, passing two text columns through
 * IoUtils.splitNonEmpty. getCardFlow and insertCardsAsync instead return RxJava types whose work
 * runs when they are subscribed.
 */
package app.teldarel;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnodex.data.cardinstance.entities.CardInstanceEntity;
import com.solnodex.data.database.AppDatabase_Impl;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

import io.util.IoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each override below works only through __db or the helpers built on it, so the database passed
 * to the constructor decides where every read and write lands.
 */
public final class CardInstanceDaoImpl extends CardInstanceDao {
    /**
     * Shared by every method. It performs the main-thread check, opens and ends transactions,
     * backs the cursors of the read methods, and is the source of table-change notices for
     * getCardFlow.
     */
    public final AppDatabase_Impl __db;

    public final CardInstanceInsertionAdapter __insertionAdapterOfCardInstanceEntity;

    /**
     * insertAll passes its whole list to this adapter, which is built with this DAO as well as
     * __db.
     */
    public final CardInstanceInsertOrAbortAdapter __insertAdapterOfCardInstanceEntity;

    /**
     * updateCard passes one entity to this adapter's handle and returns the int it gives back.
     */
    public final CardInstanceUpdateAdapter __updateAdapterOfCardInstanceEntity;

    /**
     * The three statement holders serve deleteAll, deleteById and updateStatus. Each method
     * acquires its statement, binds it and hands it back with release in finally, so the holder
     * itself is reused across calls.
     */
    public final DeleteAllCardInstancesQuery __preparedStmtOfDeleteAll;

    public final DeleteCardInstanceByIdQuery __preparedStmtOfDeleteById;

    public final UpdateCardInstanceStatusQuery __preparedStmtOfUpdateStatus;

    public final IoUtils __converters = new IoUtils();

    /**
     * The six helpers are built here once per DAO, all from the same database. The three adapters
     * also receive this DAO, while the three statement holders get only the database.
     */
    public CardInstanceDaoImpl(AppDatabase_Impl __db) {
        this.__db = __db;
        this.__insertionAdapterOfCardInstanceEntity = new CardInstanceInsertionAdapter(this, __db);
        this.__insertAdapterOfCardInstanceEntity = new CardInstanceInsertOrAbortAdapter(this, __db);
        this.__updateAdapterOfCardInstanceEntity = new CardInstanceUpdateAdapter(this, __db);
        this.__preparedStmtOfDeleteAll = new DeleteAllCardInstancesQuery(__db);
        this.__preparedStmtOfDeleteById = new DeleteCardInstanceByIdQuery(__db);
        this.__preparedStmtOfUpdateStatus = new UpdateCardInstanceStatusQuery(__db);
    }

    /**
     * Clears the table in one statement. The row count from executeUpdateDelete is dropped, so
     * callers get no count back.
     */
    @Override
    public void deleteAll() {
        // Order kept by every write here: assertNotMainThread, then acquire and bind, then
        // beginTransaction, then execute and setTransactionSuccessful inside try, with
        // endTransaction and the statement hand-back in finally.
        __db.assertNotMainThread();
        // Each acquire on a prepared statement is paired with release in finally, so the statement
        // is handed back on success and on exception alike.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        // No placeholders are bound, so the transaction opens straight after acquire.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // setTransactionSuccessful runs only if the delete returned without throwing. An
            // exception skips it and goes straight to finally.
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only when setTransactionSuccessful ran, and otherwise rolls
            // the delete back. release follows it, so the statement is returned only after the
            // transaction is closed.
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns how many rows the delete removed, as counted by executeUpdateDelete. Example: if one
     * row matches the id, 1 comes back; if none match, 0 comes back and nothing changes.
     */
    @Override
    public int deleteById(String id) {
        __db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // The same id is bound at positions 1 and 2, so both placeholders always get equal values.
        // A null id takes the bindNull branch at both.
        int _argIndex = 1;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        _argIndex = 2;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        // Both parameters are bound before beginTransaction, so the statement is complete before
        // any write starts.
        __db.beginTransaction();
        try {
            // The delete count is returned only after setTransactionSuccessful has completed.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // If executeUpdateDelete threw, this ends the transaction without success, so the
            // delete is rolled back. release still returns the statement either way.
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    /**
     * Inserts the entire list as one unit and returns the long[] that insertAndReturnIdsArray
     * yields for it.
     */
    @Override
    public long[] insertAll(ArrayList<CardInstanceEntity> cards) {
        __db.assertNotMainThread();
        // The whole list goes through one insertAndReturnIdsArray call inside the transaction, so
        // a throw on any entity leaves setTransactionSuccessful uncalled for the batch.
        __db.beginTransaction();
        try {
            final long[] _result = __insertAdapterOfCardInstanceEntity.insertAndReturnIdsArray(cards);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // No statement was acquired in this method, so finally only has to end the
            // transaction. A throw from the adapter rolls back any rows already written for this
            // list.
            __db.endTransaction();
        }
    }

    /**
     * Nothing runs at call time: fromCallable wraps DeleteEntitiesCallable, which is invoked each
     * time the Completable is subscribed. An exception from it reaches the subscriber as onError.
     * No main-thread check is made here, so the thread is chosen by whoever subscribes.
     */
    @Override
    public Completable insertCardsAsync(CardInstanceEntity... cards) {
        // Nothing here touches __db directly. The entities and this DAO are handed to
        // DeleteEntitiesCallable, which inserts them.
        return Completable.fromCallable(new DeleteEntitiesCallable(this, cards));
    }

    /**
     * Writes one entity through the update adapter and returns the int that handle gives. The
     * transaction is marked successful only if handle returned without throwing; otherwise
     * endTransaction rolls the update back.
     */
    @Override
    public int updateCard(CardInstanceEntity card) {
        __db.assertNotMainThread();
        // One entity goes through the update adapter, wrapped in the same transaction sequence as
        // insertAll.
        __db.beginTransaction();
        try {
            final int _total = __updateAdapterOfCardInstanceEntity.handle(card);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Sets the status on the rows picked by id and returns the executeUpdateDelete count. id may
     * be null and is then bound as NULL, but status has no such branch.
     */
    @Override
    public int updateStatus(String id, Integer status) {
        __db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        // status is unboxed with intValue, so it must not be null. Example: status 3 binds the
        // long 3 at position 1.
        _stmt.bindLong(_argIndex, status.intValue());
        // The id is bound twice, at positions 2 and 3. A null id takes the bindNull branch at both.
        _argIndex = 2;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        _argIndex = 3;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        // The transaction opens only after all three parameters are bound.
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs whether or not the update threw. Without setTransactionSuccessful the update is
            // rolled back, and release returns the statement in both cases.
            __db.endTransaction();
            __preparedStmtOfUpdateStatus.release(_stmt);
        }
    }

    /**
     * Returns every row as a new list of freshly built entities. An empty table gives an empty
     * list, not null.
     */
    @Override
    public ArrayList<CardInstanceEntity> getAll() {
        final String _sql = "select * from CardInstanceEntity";
        // Zero is the placeholder count because the SQL has no parameters. The query object is
        // handed back by release in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        // The read runs without an explicit transaction. false keeps the cursor as the database
        // returns it rather than a copied one, and null means the query has no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once by name before the loop.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            final int _cursorIndexOfSecId = CursorUtil.getColumnIndexOrThrow(_cursor, "SecId");
            final int _cursorIndexOfCardMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "CardMasterId");
            final int _cursorIndexOfCardOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "CardOwnerId");
            final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "Expiry");
            // Synced and SharingAllowed are read as int: 0 gives false, any other value such as 2
            // gives true, and NULL gives null.
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "Synced");
            final int _cursorIndexOfSharingAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "SharingAllowed");
            // Any of these lookups throws if its column is absent from the result, so the mapping
            // fails before a single row is read.
            final int _cursorIndexOfSharingMaxLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "SharingMaxLevel");
            final int _cursorIndexOfProtocolType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProtocolType");
            final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ProtocolVersion");
            final int _cursorIndexOfEnvelope = CursorUtil.getColumnIndexOrThrow(_cursor, "Envelope");
            // Certificates and Categories are each read as one string and passed through
            // IoUtils.splitNonEmpty, and a NULL column is passed in as null.
            final int _cursorIndexOfCertificates = CursorUtil.getColumnIndexOrThrow(_cursor, "Certificates");
            final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "Signature");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
            final int _cursorIndexOfIconRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "IconRaw");
            final int _cursorIndexOfDisplaySettings_BackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplaySettings_BackgroundColor");
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "Categories");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfIssueOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "IssueOrigin");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
            final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "Metadata");
            // The list is sized from getCount before the loop. Example: a table of 3 rows gives an
            // initial capacity of 3, and the loop then adds exactly 3 items.
            final ArrayList<CardInstanceEntity> _result = new ArrayList<CardInstanceEntity>(_cursor.getCount());
            // moveToNext starts before the first row and returns false after the last. Each row is
            // therefore visited once, and an empty cursor skips the loop.
            while (_cursor.moveToNext()) {
                final CardInstanceEntity _item;
                _item = new CardInstanceEntity();
                // Text columns are copied as they are, with SQL NULL kept as a null field rather
                // than an empty string.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.Id = null;
                } else {
                    _item.Id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfSecId)) {
                    _item.SecId = null;
                } else {
                    _item.SecId = _cursor.getString(_cursorIndexOfSecId);
                }
                if (_cursor.isNull(_cursorIndexOfCardMasterId)) {
                    _item.CardMasterId = null;
                } else {
                    _item.CardMasterId = _cursor.getString(_cursorIndexOfCardMasterId);
                }
                if (_cursor.isNull(_cursorIndexOfCardOwnerId)) {
                    _item.CardOwnerId = null;
                } else {
                    _item.CardOwnerId = _cursor.getString(_cursorIndexOfCardOwnerId);
                }
                if (_cursor.isNull(_cursorIndexOfExpiry)) {
                    _item.Expiry = null;
                } else {
                    _item.Expiry = _cursor.getString(_cursorIndexOfExpiry);
                }
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfSynced)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfSynced);
                }
                _item.Synced = _tmp == null ? null : (_tmp != 0);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSharingAllowed)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfSharingAllowed);
                }
                _item.SharingAllowed = _tmp_1 == null ? null : (_tmp_1 != 0);
                // Integer columns check isNull first, so a NULL value gives a null field and stays
                // distinct from a stored 0. IssueOrigin, Status and Type below follow the same
                // rule.
                if (_cursor.isNull(_cursorIndexOfSharingMaxLevel)) {
                    _item.SharingMaxLevel = null;
                } else {
                    _item.SharingMaxLevel = _cursor.getInt(_cursorIndexOfSharingMaxLevel);
                }
                if (_cursor.isNull(_cursorIndexOfProtocolType)) {
                    _item.ProtocolType = null;
                } else {
                    _item.ProtocolType = _cursor.getInt(_cursorIndexOfProtocolType);
                }
                // ProtocolVersion is read as text, unlike ProtocolType just above, which is read
                // as int.
                if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
                    _item.ProtocolVersion = null;
                } else {
                    _item.ProtocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
                }
                if (_cursor.isNull(_cursorIndexOfEnvelope)) {
                    _item.Envelope = null;
                } else {
                    _item.Envelope = _cursor.getString(_cursorIndexOfEnvelope);
                }
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCertificates)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfCertificates);
                }
                __converters.getClass();
                _item.Certificates = IoUtils.splitNonEmpty(_tmp_2);
                if (_cursor.isNull(_cursorIndexOfSignature)) {
                    _item.Signature = null;
                } else {
                    _item.Signature = _cursor.getString(_cursorIndexOfSignature);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.Name = null;
                } else {
                    _item.Name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _item.IconUrl = null;
                } else {
                    _item.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                if (_cursor.isNull(_cursorIndexOfIconRaw)) {
                    _item.IconRaw = null;
                } else {
                    _item.IconRaw = _cursor.getString(_cursorIndexOfIconRaw);
                }
                if (_cursor.isNull(_cursorIndexOfDisplaySettings_BackgroundColor)) {
                    _item.DisplaySettings_BackgroundColor = null;
                } else {
                    _item.DisplaySettings_BackgroundColor = _cursor.getString(_cursorIndexOfDisplaySettings_BackgroundColor);
                }
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCategories)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
                }
                _item.Categories = IoUtils.splitNonEmpty(_tmp_3);
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfIsFavorite)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavorite);
                }
                // IsFavorite goes through an extra Boolean temporary here, with the same null, zero
                // and nonzero outcome as the one-line form in getById and getBySecId.
                final Boolean _tmp_5;
                if (_tmp_4 == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _tmp_4 != 0;
                }
                _item.IsFavorite = _tmp_5;
                if (_cursor.isNull(_cursorIndexOfIssueOrigin)) {
                    _item.IssueOrigin = null;
                } else {
                    _item.IssueOrigin = _cursor.getInt(_cursorIndexOfIssueOrigin);
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _item.Status = null;
                } else {
                    _item.Status = _cursor.getInt(_cursorIndexOfStatus);
                }
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _item.Type = null;
                } else {
                    _item.Type = _cursor.getInt(_cursorIndexOfType);
                }
                if (_cursor.isNull(_cursorIndexOfMetadata)) {
                    _item.Metadata = null;
                } else {
                    _item.Metadata = _cursor.getString(_cursorIndexOfMetadata);
                }
                // Rows are appended in cursor order. The query has no ORDER BY, so that order is
                // whatever SQLite returns.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed first, and the query is then released back to Room. Both run
            // even if a column lookup or a getter throws, and _statement must not be used after
            // release.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up a row by its Id column only. A null id binds NULL, and since Id = NULL is never
     * true in SQL, that call always returns null.
     */
    @Override
    public CardInstanceEntity getById(String id) {
        final String _sql = "select * from CardInstanceEntity where Id = (?)";
        // One placeholder, filled at index 1 just below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Here the thread check runs after binding and right before the cursor is opened. A call
        // on the main thread therefore fails before any query is run.
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            final int _cursorIndexOfSecId = CursorUtil.getColumnIndexOrThrow(_cursor, "SecId");
            final int _cursorIndexOfCardMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "CardMasterId");
            final int _cursorIndexOfCardOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "CardOwnerId");
            final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "Expiry");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "Synced");
            final int _cursorIndexOfSharingAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "SharingAllowed");
            final int _cursorIndexOfSharingMaxLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "SharingMaxLevel");
            final int _cursorIndexOfProtocolType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProtocolType");
            final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ProtocolVersion");
            final int _cursorIndexOfEnvelope = CursorUtil.getColumnIndexOrThrow(_cursor, "Envelope");
            final int _cursorIndexOfCertificates = CursorUtil.getColumnIndexOrThrow(_cursor, "Certificates");
            final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "Signature");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
            final int _cursorIndexOfIconRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "IconRaw");
            final int _cursorIndexOfDisplaySettings_BackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplaySettings_BackgroundColor");
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "Categories");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfIssueOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "IssueOrigin");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
            final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "Metadata");
            final CardInstanceEntity _result;
            // moveToFirst is false when no row matched, which gives a null result. When it is
            // true, only the first row is mapped and any further rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = new CardInstanceEntity();
                // Same column-to-field mapping as getAll.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _result.Id = null;
                } else {
                    _result.Id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfSecId)) {
                    _result.SecId = null;
                } else {
                    _result.SecId = _cursor.getString(_cursorIndexOfSecId);
                }
                if (_cursor.isNull(_cursorIndexOfCardMasterId)) {
                    _result.CardMasterId = null;
                } else {
                    _result.CardMasterId = _cursor.getString(_cursorIndexOfCardMasterId);
                }
                if (_cursor.isNull(_cursorIndexOfCardOwnerId)) {
                    _result.CardOwnerId = null;
                } else {
                    _result.CardOwnerId = _cursor.getString(_cursorIndexOfCardOwnerId);
                }
                if (_cursor.isNull(_cursorIndexOfExpiry)) {
                    _result.Expiry = null;
                } else {
                    _result.Expiry = _cursor.getString(_cursorIndexOfExpiry);
                }
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfSynced)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfSynced);
                }
                _result.Synced = _tmp == null ? null : (_tmp != 0);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSharingAllowed)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfSharingAllowed);
                }
                _result.SharingAllowed = _tmp_1 == null ? null : (_tmp_1 != 0);
                if (_cursor.isNull(_cursorIndexOfSharingMaxLevel)) {
                    _result.SharingMaxLevel = null;
                } else {
                    _result.SharingMaxLevel = _cursor.getInt(_cursorIndexOfSharingMaxLevel);
                }
                if (_cursor.isNull(_cursorIndexOfProtocolType)) {
                    _result.ProtocolType = null;
                } else {
                    _result.ProtocolType = _cursor.getInt(_cursorIndexOfProtocolType);
                }
                if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
                    _result.ProtocolVersion = null;
                } else {
                    _result.ProtocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
                }
                if (_cursor.isNull(_cursorIndexOfEnvelope)) {
                    _result.Envelope = null;
                } else {
                    _result.Envelope = _cursor.getString(_cursorIndexOfEnvelope);
                }
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCertificates)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfCertificates);
                }
                __converters.getClass();
                _result.Certificates = IoUtils.splitNonEmpty(_tmp_2);
                if (_cursor.isNull(_cursorIndexOfSignature)) {
                    _result.Signature = null;
                } else {
                    _result.Signature = _cursor.getString(_cursorIndexOfSignature);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.Name = null;
                } else {
                    _result.Name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _result.IconUrl = null;
                } else {
                    _result.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                if (_cursor.isNull(_cursorIndexOfIconRaw)) {
                    _result.IconRaw = null;
                } else {
                    _result.IconRaw = _cursor.getString(_cursorIndexOfIconRaw);
                }
                if (_cursor.isNull(_cursorIndexOfDisplaySettings_BackgroundColor)) {
                    _result.DisplaySettings_BackgroundColor = null;
                } else {
                    _result.DisplaySettings_BackgroundColor = _cursor.getString(_cursorIndexOfDisplaySettings_BackgroundColor);
                }
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCategories)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
                }
                _result.Categories = IoUtils.splitNonEmpty(_tmp_3);
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfIsFavorite)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavorite);
                }
                _result.IsFavorite = _tmp_4 == null ? null : (_tmp_4 != 0);
                if (_cursor.isNull(_cursorIndexOfIssueOrigin)) {
                    _result.IssueOrigin = null;
                } else {
                    _result.IssueOrigin = _cursor.getInt(_cursorIndexOfIssueOrigin);
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _result.Status = null;
                } else {
                    _result.Status = _cursor.getInt(_cursorIndexOfStatus);
                }
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _result.Type = null;
                } else {
                    _result.Type = _cursor.getInt(_cursorIndexOfType);
                }
                if (_cursor.isNull(_cursorIndexOfMetadata)) {
                    _result.Metadata = null;
                } else {
                    _result.Metadata = _cursor.getString(_cursorIndexOfMetadata);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Same close-then-release order as getAll, on both the found and the not-found paths.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a Flowable that runs the full-table query when subscribed and again after writes to
     * CardInstanceEntity, emitting a new list each time.
     */
    @Override
    public Flowable<List<CardInstanceEntity>> getCardFlow() {
        final String _sql = "select * from CardInstanceEntity";
        // The query is built once per getCardFlow call and handed, together with this DAO, to
        // CardInstancesQueryTask, which RxRoom calls for each emission.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The array names the tables RxRoom watches. A change to CardInstanceEntity through __db
        // triggers a re-query, while changes to other tables do not. false means the query is not
        // wrapped in a transaction.
        return RxRoom.createFlowable(__db, false, new String[] {"CardInstanceEntity"}, new CardInstancesQueryTask(this, _statement));
    }

    /**
     * Although it takes one id, this matches rows whose Id or SecId equals it, and returns the
     * first such row or null.
     */
    @Override
    public CardInstanceEntity getBySecId(String id) {
        final String _sql = "select * from CardInstanceEntity where Id = (?) OR SecId = (?)";
        // Two placeholders, both filled with the same argument below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        _argIndex = 2;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            final int _cursorIndexOfSecId = CursorUtil.getColumnIndexOrThrow(_cursor, "SecId");
            final int _cursorIndexOfCardMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "CardMasterId");
            final int _cursorIndexOfCardOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "CardOwnerId");
            final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "Expiry");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "Synced");
            final int _cursorIndexOfSharingAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "SharingAllowed");
            final int _cursorIndexOfSharingMaxLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "SharingMaxLevel");
            final int _cursorIndexOfProtocolType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProtocolType");
            final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ProtocolVersion");
            final int _cursorIndexOfEnvelope = CursorUtil.getColumnIndexOrThrow(_cursor, "Envelope");
            final int _cursorIndexOfCertificates = CursorUtil.getColumnIndexOrThrow(_cursor, "Certificates");
            final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "Signature");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
            final int _cursorIndexOfIconRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "IconRaw");
            final int _cursorIndexOfDisplaySettings_BackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplaySettings_BackgroundColor");
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "Categories");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfIssueOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "IssueOrigin");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
            final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "Metadata");
            final CardInstanceEntity _result;
            // Example: with id "A", a row with Id "A" and another with SecId "A" both match. Only
            // the row the cursor yields first is mapped, since the query has no ORDER BY. A null
            // id binds NULL to both placeholders, matches nothing and gives null.
            if (_cursor.moveToFirst()) {
                _result = new CardInstanceEntity();
                // Column-to-field mapping as in getAll.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _result.Id = null;
                } else {
                    _result.Id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfSecId)) {
                    _result.SecId = null;
                } else {
                    _result.SecId = _cursor.getString(_cursorIndexOfSecId);
                }
                if (_cursor.isNull(_cursorIndexOfCardMasterId)) {
                    _result.CardMasterId = null;
                } else {
                    _result.CardMasterId = _cursor.getString(_cursorIndexOfCardMasterId);
                }
                if (_cursor.isNull(_cursorIndexOfCardOwnerId)) {
                    _result.CardOwnerId = null;
                } else {
                    _result.CardOwnerId = _cursor.getString(_cursorIndexOfCardOwnerId);
                }
                if (_cursor.isNull(_cursorIndexOfExpiry)) {
                    _result.Expiry = null;
                } else {
                    _result.Expiry = _cursor.getString(_cursorIndexOfExpiry);
                }
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfSynced)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfSynced);
                }
                _result.Synced = _tmp == null ? null : (_tmp != 0);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSharingAllowed)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfSharingAllowed);
                }
                _result.SharingAllowed = _tmp_1 == null ? null : (_tmp_1 != 0);
                if (_cursor.isNull(_cursorIndexOfSharingMaxLevel)) {
                    _result.SharingMaxLevel = null;
                } else {
                    _result.SharingMaxLevel = _cursor.getInt(_cursorIndexOfSharingMaxLevel);
                }
                if (_cursor.isNull(_cursorIndexOfProtocolType)) {
                    _result.ProtocolType = null;
                } else {
                    _result.ProtocolType = _cursor.getInt(_cursorIndexOfProtocolType);
                }
                if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
                    _result.ProtocolVersion = null;
                } else {
                    _result.ProtocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
                }
                if (_cursor.isNull(_cursorIndexOfEnvelope)) {
                    _result.Envelope = null;
                } else {
                    _result.Envelope = _cursor.getString(_cursorIndexOfEnvelope);
                }
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCertificates)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfCertificates);
                }
                __converters.getClass();
                _result.Certificates = IoUtils.splitNonEmpty(_tmp_2);
                if (_cursor.isNull(_cursorIndexOfSignature)) {
                    _result.Signature = null;
                } else {
                    _result.Signature = _cursor.getString(_cursorIndexOfSignature);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.Name = null;
                } else {
                    _result.Name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _result.IconUrl = null;
                } else {
                    _result.IconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                if (_cursor.isNull(_cursorIndexOfIconRaw)) {
                    _result.IconRaw = null;
                } else {
                    _result.IconRaw = _cursor.getString(_cursorIndexOfIconRaw);
                }
                if (_cursor.isNull(_cursorIndexOfDisplaySettings_BackgroundColor)) {
                    _result.DisplaySettings_BackgroundColor = null;
                } else {
                    _result.DisplaySettings_BackgroundColor = _cursor.getString(_cursorIndexOfDisplaySettings_BackgroundColor);
                }
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCategories)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
                }
                _result.Categories = IoUtils.splitNonEmpty(_tmp_3);
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfIsFavorite)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavorite);
                }
                _result.IsFavorite = _tmp_4 == null ? null : (_tmp_4 != 0);
                if (_cursor.isNull(_cursorIndexOfIssueOrigin)) {
                    _result.IssueOrigin = null;
                } else {
                    _result.IssueOrigin = _cursor.getInt(_cursorIndexOfIssueOrigin);
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _result.Status = null;
                } else {
                    _result.Status = _cursor.getInt(_cursorIndexOfStatus);
                }
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _result.Type = null;
                } else {
                    _result.Type = _cursor.getInt(_cursorIndexOfType);
                }
                if (_cursor.isNull(_cursorIndexOfMetadata)) {
                    _result.Metadata = null;
                } else {
                    _result.Metadata = _cursor.getString(_cursorIndexOfMetadata);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closed and released on every path, including when no row matched.
            _cursor.close();
            _statement.release();
        }
    }
}
