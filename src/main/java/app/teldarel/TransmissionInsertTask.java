/*
 * Callable behind insertAsync. It writes one TeldaRelEntity through the DAO's insertAdapter inside
 * a transaction and returns null, because Completable.fromCallable ignores the value.
 */
package app.teldarel;

import androidx.room.RoomDatabase;

import com.solnodex.data.cardinstance.entities.TeldaRelEntity;

import java.util.concurrent.Callable;

public final class TransmissionInsertTask implements Callable<Object> {
  public final TeldaRelDaoImpl dao;
  public final TeldaRelEntity entity;

  public TransmissionInsertTask(TeldaRelDaoImpl teldaRelDao2, TeldaRelEntity teldaRelEntity) {
    this.dao = teldaRelDao2;
    this.entity = teldaRelEntity;
  }

  @Override
  public final Object call() throws Exception {
    TeldaRelDaoImpl teldaRelDao2 = this.dao;
    TeldaRelEntity entity = this.entity;
    RoomDatabase roomDatabase = teldaRelDao2.database;
    roomDatabase.beginTransaction();
    try {
      teldaRelDao2.insertAdapter.handle(entity);
      roomDatabase.setTransactionSuccessful();
      return null;
    } finally {
      // If handle throws, the transaction ends uncommitted and the exception reaches the
      // Completable's subscriber.
      roomDatabase.endTransaction();
    }
  }
}
