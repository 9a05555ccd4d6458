/*
 * Binds the same six AssetEntity fields in the same order as AssetInsertAdapter. The statement is
 * INSERT OR IGNORE, so an entity whose row would violate a constraint is skipped instead of
 * throwing. The rest of the batch and its transaction carry on.
 */
package app.assets;

import com.solnodex.data.assets.entities.AssetEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AssetInsertIgnoreAdapter extends EntityInsertionAdapter {
  public AssetInsertIgnoreAdapter(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // Column order must match the bind indexes below: Id 1, EntityID 2, EntityType 3, MIMEType 4,
    // Type 5, Metadata 6.
    return "INSERT OR IGNORE INTO `AssetEntity` (`Id`,`EntityID`,`EntityType`,`MIMEType`,`Type`,`Metadata`) VALUES (?,?,?,?,?,?)";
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
    // A null EntityType binds NULL, so it is stored as missing rather than 0.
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
  }
}
