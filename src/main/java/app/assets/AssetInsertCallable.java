/*
 * Runs the deferred insert for insertAsync. All given assets go in through the DAO's insert
 * adapter inside one transaction, so a conflict on any of them rolls back every one.
 */
package app.assets;

import com.solnodex.data.assets.entities.AssetEntity;

import java.util.concurrent.Callable;

public final class AssetInsertCallable implements Callable {
  public final AssetDaoImpl dao;

  public final AssetEntity[] assets;

  public AssetInsertCallable(final AssetDaoImpl dao, final AssetEntity[] assets) {
    this.dao = dao;
    this.assets = assets;
  }

  @Override
  public final Object call() throws Exception {
    dao.database.beginTransaction();
    try {
      dao.insertAdapter.insert(assets);
      dao.database.setTransactionSuccessful();
      // Completable.fromCallable only needs completion or an exception, so the return value is
      // null.
      return null;
    } finally {
      dao.database.endTransaction();
    }
  }
}
