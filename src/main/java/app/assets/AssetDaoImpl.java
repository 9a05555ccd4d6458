/*
 * Implements the asset DAO over AppDatabase_Impl. Reads turn each cursor row into a new
 * AssetEntity. Writes go through the insert adapter or a shared delete statement, inside a
 * transaction. Blocking methods assert they are off the main thread. getLiveByEntity and
 * insertAsync hand their work to callables that hold this DAO and use its database and
 * insertAdapter fields directly. A pooled RoomSQLiteQuery or shared statement is released in a
 * finally block, except the one given to the reactive callable, which keeps it.
 */
package app.assets;

import android.database.Cursor;

import com.solnodex.data.assets.entities.AssetEntity;
import com.solnodex.data.database.AppDatabase_Impl;

import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AssetDaoImpl extends AssetDao {
  /**
   * Read directly by AssetInsertCallable and AssetQueryCallable, so both run against the same
   * database as this DAO.
   */
  public final AppDatabase_Impl database;

  /**
   * Used by insertAll and AssetInsertCallable. Its INSERT OR ABORT makes a constraint conflict
   * throw.
   */
  public final AssetInsertAdapter insertAdapter;

  /**
   * Compiled once and reused. Each acquire must be matched by a release, which countByEntity does
   * in its finally block.
   */
  public final AssetDeleteByEntityQuery deleteByEntityQuery;

  public AssetDaoImpl(final AppDatabase_Impl __db) {
    this.database = __db;
    this.insertAdapter = new AssetInsertAdapter(__db);
    new AssetInsertIgnoreAdapter(__db);
    new AssetUpdateAdapter(__db);
    new AssetDeleteAllQuery(__db);
    this.deleteByEntityQuery = new AssetDeleteByEntityQuery(__db);
  }

  @Override
  public final ArrayList<AssetEntity> getAll() {
    final String _sql = "select * from AssetEntity";
    // Pooled query with zero arguments. It must go back to the pool, which happens in the finally
    // block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws when called on the main thread, before any query runs.
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each lookup throws if the column is missing, so a renamed column fails on the first read
      // rather than returning bad data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "EntityID");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "EntityType");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "MIMEType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "Metadata");
      // Sized to the row count. An empty table gives an empty list, never null.
      final ArrayList<AssetEntity> _result = new ArrayList<AssetEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AssetEntity _item;
        _item = new AssetEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfEntityId)) {
          _item.entityId = null;
        } else {
          _item.entityId = _cursor.getString(_cursorIndexOfEntityId);
        }
        // The null check is needed because getInt returns 0 for NULL. Without it a missing
        // EntityType would read as 0 instead of null.
        if (_cursor.isNull(_cursorIndexOfEntityType)) {
          _item.entityType = null;
        } else {
          _item.entityType = _cursor.getInt(_cursorIndexOfEntityType);
        }
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _item.mimeType = null;
        } else {
          _item.mimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getInt(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfMetadata)) {
          _item.metadata = null;
        } else {
          _item.metadata = _cursor.getString(_cursorIndexOfMetadata);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both run even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final ArrayList<AssetEntity> getByEntity(final String deckAsset1, final String deckAsset2) {
    // Both placeholders are compared with EntityID. Arguments ("a", "b") return rows with EntityID
    // a or b, and ("a", "a") returns each a row once. A null argument binds NULL, and EntityID =
    // NULL is never true, so two nulls give an empty list.
    final String _sql = "select * from AssetEntity where EntityID = (?) OR EntityID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indexes start at 1, in the order the placeholders appear in the SQL.
    int _argIndex = 1;
    if (deckAsset1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deckAsset1);
    }
    _argIndex = 2;
    if (deckAsset2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deckAsset2);
    }
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "EntityID");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "EntityType");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "MIMEType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "Metadata");
      final ArrayList<AssetEntity> _result = new ArrayList<AssetEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AssetEntity _item;
        _item = new AssetEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfEntityId)) {
          _item.entityId = null;
        } else {
          _item.entityId = _cursor.getString(_cursorIndexOfEntityId);
        }
        if (_cursor.isNull(_cursorIndexOfEntityType)) {
          _item.entityType = null;
        } else {
          _item.entityType = _cursor.getInt(_cursorIndexOfEntityType);
        }
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _item.mimeType = null;
        } else {
          _item.mimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getInt(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfMetadata)) {
          _item.metadata = null;
        } else {
          _item.metadata = _cursor.getString(_cursorIndexOfMetadata);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final Flowable<List<AssetEntity>> getLiveByEntity(final String deckAsset1, final String deckAsset2) {
    final String _sql = "select * from AssetEntity where EntityID = (?) OR EntityID=?";
    // Not released in this method: the callable keeps it bound so every re-query reuses the same
    // arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deckAsset1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deckAsset1);
    }
    _argIndex = 2;
    if (deckAsset2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deckAsset2);
    }
    // RxRoom runs the callable and runs it again each time the AssetEntity table is invalidated,
    // emitting a fresh list each time. A write that touches the table therefore pushes new results
    // to subscribers.
    return RxRoom.createFlowable(database, false, new String[] {"AssetEntity"}, new AssetQueryCallable(this, _statement));
  }

  @Override
  public final Completable insertAsync(final AssetEntity... assets) {
    // Nothing touches the database here. The insert and its transaction run when the Completable
    // invokes the callable.
    return Completable.fromCallable(new AssetInsertCallable(this, assets));
  }

  @Override
  public final long[] insertAll(final ArrayList<AssetEntity> assets) {
    // Throws on the main thread, before the transaction begins.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // Returns one row id per list element, in list order. Three entities give a long[3], and an
      // empty list gives an empty array.
      final long[] _result = insertAdapter.insertAndReturnIdsArray(assets);
      // Reached only when every insert succeeded. If any insert aborts, endTransaction rolls back
      // the whole batch and the exception propagates.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final int countByEntity(final String entity, final String entitySmall) {
    database.assertNotMainThread();
    // Takes the shared compiled statement. Its bindings from an earlier call are replaced below
    // before it runs.
    final SupportSQLiteStatement _stmt = deleteByEntityQuery.acquire();
    int _argIndex = 1;
    if (entity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, entity);
    }
    _argIndex = 2;
    if (entitySmall == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, entitySmall);
    }
    database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE removed.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // The transaction ends first and the statement goes back to the shared holder after, even
      // when the delete throws.
      database.endTransaction();
      deleteByEntityQuery.release(_stmt);
    }
  }
}
