/*
 * Shared delete statement with two placeholders, both compared with EntityID. A row is removed if
 * it equals either one, and NULL matches nothing.
 */
package app.assets;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AssetDeleteByEntityQuery extends SharedSQLiteStatement {
  public AssetDeleteByEntityQuery(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "delete from AssetEntity where EntityID = (?) OR EntityID=?";
    return _query;
  }
}
