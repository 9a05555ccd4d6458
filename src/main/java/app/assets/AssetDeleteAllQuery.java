/*
 * Shared statement that deletes every AssetEntity row. The SQL has no placeholders, so nothing
 * needs binding.
 */
package app.assets;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AssetDeleteAllQuery extends SharedSQLiteStatement {
  public AssetDeleteAllQuery(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE from AssetEntity";
    return _query;
  }
}
