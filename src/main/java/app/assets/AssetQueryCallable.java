/*
 * Turns the rows of one bound query into a new list of AssetEntity each time call runs.
 * getLiveByEntity passes it to a Flowable that re-runs it after table changes, so the same
 * statement serves many calls. Only the cursor is closed per call. The query goes back to its pool
 * in finalize, once this object is collected.
 */
package app.assets;

import android.database.Cursor;

import com.solnodex.data.assets.entities.AssetEntity;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class AssetQueryCallable implements Callable<List<AssetEntity>> {
  /**
   * Used only for its database field.
   */
  public final AssetDaoImpl dao;

  public final RoomSQLiteQuery query;

  public AssetQueryCallable(final AssetDaoImpl dao, final RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final List<AssetEntity> call() throws Exception {
    // No main-thread check here. The thread is whichever one the caller runs call on.
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // Throws when a column is absent, which ends that emission with an error.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "EntityID");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "EntityType");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "MIMEType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "Metadata");
      // No matching rows give an empty list.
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
        // Keeps NULL as null, since getInt would report NULL as 0.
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
      // Only the cursor closes. The bound query must outlive this call for the next re-run.
      _cursor.close();
    }
  }

  @Override
  public final void finalize() {
    // Returns the pooled query only when the garbage collector finalizes this callable.
    query.release();
  }
}
