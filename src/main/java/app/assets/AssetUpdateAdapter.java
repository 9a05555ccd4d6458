/*
 * Binds an AssetEntity to an UPDATE OR REPLACE that finds the row by Id and rewrites all six
 * columns. The Id is bound twice: once as the new value and once in the WHERE clause. The row
 * therefore keeps its Id, and if a new value collides with another row's unique value, that other
 * row is replaced.
 */
package app.assets;

import com.solnodex.data.assets.entities.AssetEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AssetUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public AssetUpdateAdapter(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // Seven placeholders: six SET values in column order, then the Id for the WHERE clause.
    return "UPDATE OR REPLACE `AssetEntity` SET `Id` = ?,`EntityID` = ?,`EntityType` = ?,`MIMEType` = ?,`Type` = ?,`Metadata` = ? WHERE `Id` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object item) {
    final AssetEntity entity = (AssetEntity) item;
    if (entity.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.id);
    }
    if (entity.entityId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.entityId);
    }
    if (entity.entityType == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, entity.entityType.intValue());
    }
    if (entity.mimeType == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.mimeType);
    }
    if (entity.type == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, entity.type.intValue());
    }
    if (entity.metadata == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.metadata);
    }
    // A null id binds NULL here, and Id = NULL matches no row, so such an entity updates nothing.
    if (entity.id == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.id);
    }
  }
}
