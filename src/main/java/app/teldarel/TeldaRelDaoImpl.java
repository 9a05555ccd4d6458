/*
 * Room data access for the TeldaRelEntity table. It has blocking reads and writes that check they
 * are off the main thread, plus deferred variants built on RxJava 3. getAll and getById map
 * matching rows to TeldaRelEntity objects inline. observeByIds hands a bound query to
 * TransmissionQueryTask, which RxRoom re-runs when the table changes. Writes go through four
 * adapters that the constructor builds on the same database: one for single-entity writes, one for
 * list inserts, and two shared delete statements. Each blocking write runs in its own transaction
 * and commits only if the statement completes.
 */
package app.teldarel;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnodex.data.cardinstance.entities.TeldaRelEntity;
import com.solnodex.data.database.AppDatabase_Impl;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;

public final class TeldaRelDaoImpl extends TeldaRelDao {
  /**
   * Holds the TeldaRelUpdateAdapter; TransmissionInsertTask calls its handle method for the
   * single-entity write behind insertAsync.
   */
  public final TeldaRelUpdateAdapter insertAdapter;
  /**
   * Holds the TeldaRelInsertAdapter, which insertAll uses to insert a whole list and collect the
   * new row ids.
   */
  public final TeldaRelInsertAdapter insertListAdapter;
  public final TeldaRelDeleteAllStatement deleteAllAdapter;
  public final TeldaRelDeleteByInstanceStatement deleteByIdsAdapter;
  /**
   * The helper tasks also reach the database through this field, so it must stay the same instance
   * the adapters were built on.
   */
  public final AppDatabase_Impl database;

  public TeldaRelDaoImpl(AppDatabase_Impl appDatabase_Impl) {
    this.database = appDatabase_Impl;
    this.insertListAdapter = new TeldaRelInsertAdapter(appDatabase_Impl);
    this.insertAdapter = new TeldaRelUpdateAdapter(appDatabase_Impl);
    this.deleteAllAdapter = new TeldaRelDeleteAllStatement(appDatabase_Impl);
    this.deleteByIdsAdapter = new TeldaRelDeleteByInstanceStatement(appDatabase_Impl);
  }

  @Override
  public final ArrayList getAll() {
    // The query has no placeholders, so it is acquired with an argument count of 0. It is borrowed
    // from Room's pool and must be released in the finally block.
    RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from TeldaRelEntity", 0);
    RoomDatabase roomDatabase = this.database;
    // Unless the database allows main-thread queries, this throws on the main thread, because the
    // read blocks until the whole list is built.
    roomDatabase.assertNotMainThread();
    Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
    try {
      // Columns are found by name once, before the loop, so the table's column order does not
      // matter; a missing column throws IllegalArgumentException.
      int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "UID");
      int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "CardInstanceId");
      int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "CardInstanceIdSec");
      int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "RepresentationType");
      int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "RepresentationSubType");
      int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "Protocol");
      int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "Value");
      int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "Metadata");
      // Sized to the row count so the list does not grow while filling; an empty table gives an
      // empty list.
      ArrayList arrayList = new ArrayList(query.getCount());
      while (query.moveToNext()) {
        TeldaRelEntity teldaRelEntity = new TeldaRelEntity();
        // Each column is null-checked before it is read, so SQL NULL stays null in the entity.
        if (query.isNull(columnIndex)) {
          teldaRelEntity.id = null;
        } else {
          teldaRelEntity.id = query.getString(columnIndex);
        }
        if (query.isNull(columnIndex2)) {
          teldaRelEntity.instanceId = null;
        } else {
          teldaRelEntity.instanceId = query.getString(columnIndex2);
        }
        if (query.isNull(columnIndex3)) {
          teldaRelEntity.instanceIdSec = null;
        } else {
          teldaRelEntity.instanceIdSec = query.getString(columnIndex3);
        }
        if (query.isNull(columnIndex4)) {
          teldaRelEntity.representationType = null;
        } else {
          teldaRelEntity.representationType = Integer.valueOf(query.getInt(columnIndex4));
        }
        if (query.isNull(columnIndex5)) {
          teldaRelEntity.representationSubType = null;
        } else {
          teldaRelEntity.representationSubType = query.getString(columnIndex5);
        }
        // getInt would read NULL as 0, so a row whose Protocol is NULL yields protocol null here
        // rather than 0.
        if (query.isNull(columnIndex6)) {
          teldaRelEntity.protocol = null;
        } else {
          teldaRelEntity.protocol = Integer.valueOf(query.getInt(columnIndex6));
        }
        if (query.isNull(columnIndex7)) {
          teldaRelEntity.value = null;
        } else {
          teldaRelEntity.value = query.getString(columnIndex7);
        }
        if (query.isNull(columnIndex8)) {
          teldaRelEntity.metadata = null;
        } else {
          teldaRelEntity.metadata = query.getString(columnIndex8);
        }
        arrayList.add(teldaRelEntity);
      }
      return arrayList;
    } finally {
      // Runs whether mapping succeeds or throws: the cursor is closed and the query goes back to
      // Room's pool.
      query.close();
      acquire.release();
    }
  }

  @Override
  public final ArrayList getById(String str) {
    // The single argument feeds both placeholders, so a row matches when str equals either its
    // primary or its secondary instance id. A null str matches no row, because a comparison with
    // NULL is never true in SQL.
    RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from TeldaRelEntity Where CardInstanceId = (?) OR CardInstanceIdSec=(?)", 2);
    // Placeholders are numbered from 1. Each one goes through bindNull when the argument is null
    // and through bindString otherwise.
    if (str == null) {
      acquire.bindNull(1);
    } else {
      acquire.bindString(1, str);
    }
    if (str == null) {
      acquire.bindNull(2);
    } else {
      acquire.bindString(2, str);
    }
    RoomDatabase roomDatabase = this.database;
    roomDatabase.assertNotMainThread();
    // Row mapping and cleanup are the same as in getAll; only the WHERE clause and its bindings
    // differ.
    Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
    try {
      int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "UID");
      int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "CardInstanceId");
      int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "CardInstanceIdSec");
      int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "RepresentationType");
      int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "RepresentationSubType");
      int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "Protocol");
      int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "Value");
      int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "Metadata");
      ArrayList arrayList = new ArrayList(query.getCount());
      while (query.moveToNext()) {
        TeldaRelEntity teldaRelEntity = new TeldaRelEntity();
        if (query.isNull(columnIndex)) {
          teldaRelEntity.id = null;
        } else {
          teldaRelEntity.id = query.getString(columnIndex);
        }
        if (query.isNull(columnIndex2)) {
          teldaRelEntity.instanceId = null;
        } else {
          teldaRelEntity.instanceId = query.getString(columnIndex2);
        }
        if (query.isNull(columnIndex3)) {
          teldaRelEntity.instanceIdSec = null;
        } else {
          teldaRelEntity.instanceIdSec = query.getString(columnIndex3);
        }
        if (query.isNull(columnIndex4)) {
          teldaRelEntity.representationType = null;
        } else {
          teldaRelEntity.representationType = Integer.valueOf(query.getInt(columnIndex4));
        }
        if (query.isNull(columnIndex5)) {
          teldaRelEntity.representationSubType = null;
        } else {
          teldaRelEntity.representationSubType = query.getString(columnIndex5);
        }
        if (query.isNull(columnIndex6)) {
          teldaRelEntity.protocol = null;
        } else {
          teldaRelEntity.protocol = Integer.valueOf(query.getInt(columnIndex6));
        }
        if (query.isNull(columnIndex7)) {
          teldaRelEntity.value = null;
        } else {
          teldaRelEntity.value = query.getString(columnIndex7);
        }
        if (query.isNull(columnIndex8)) {
          teldaRelEntity.metadata = null;
        } else {
          teldaRelEntity.metadata = query.getString(columnIndex8);
        }
        arrayList.add(teldaRelEntity);
      }
      return arrayList;
    } finally {
      query.close();
      acquire.release();
    }
  }

  @Override
  public final Flowable<List<TeldaRelEntity>> observeByIds(String str, String str2) {
    // Unlike getById, two separate ids are bound, str against CardInstanceId and str2 against
    // CardInstanceIdSec.
    RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from TeldaRelEntity where CardInstanceId=? OR CardInstanceIdSec=?", 2);
    if (str == null) {
      acquire.bindNull(1);
    } else {
      acquire.bindString(1, str);
    }
    if (str2 == null) {
      acquire.bindNull(2);
    } else {
      acquire.bindString(2, str2);
    }
    // The query is not released here; TransmissionQueryTask keeps it. RxRoom runs the task on
    // subscription and again after each change to the TeldaRelEntity table, so the Flowable emits
    // a fresh list each time.
    return RxRoom.createFlowable(this.database, false, new String[]{"TeldaRelEntity"}, new TransmissionQueryTask(this, acquire));
  }

  @Override
  public final long[] insertAll(ArrayList<TeldaRelEntity> list) {
    // ids is returned only after setTransactionSuccessful is reached. If the insert throws,
    // endTransaction still runs and nothing is returned.
    RoomDatabase roomDatabase = this.database;
    roomDatabase.assertNotMainThread();
    roomDatabase.beginTransaction();
    try {
      // Returns one row id per entity, in list order.
      long[] ids = this.insertListAdapter.insertAndReturnIdsArray(list);
      roomDatabase.setTransactionSuccessful();
      return ids;
    } finally {
      roomDatabase.endTransaction();
    }
  }

  @Override
  public final Completable insertAllAsync(List list) {
    // Nothing happens until the Completable is subscribed; InsertAllTask then runs on the
    // subscribing thread and any exception becomes the Completable's error.
    return Completable.fromCallable(new InsertAllTask(this, list));
  }

  @Override
  public final Completable insertAsync(TeldaRelEntity teldaRelEntity) {
    // Deferred in the same way; the write runs in TransmissionInsertTask.call on subscription.
    return Completable.fromCallable(new TransmissionInsertTask(this, teldaRelEntity));
  }

  @Override
  public final void deleteAll() {
    RoomDatabase roomDatabase = this.database;
    roomDatabase.assertNotMainThread();
    SharedSQLiteStatement sharedSQLiteStatement = this.deleteAllAdapter;
    // The statement borrowed from the shared adapter must go back through release on every path,
    // after endTransaction.
    SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
    roomDatabase.beginTransaction();
    try {
      // Removes every row of the table; the affected-row count is not used.
      acquire.executeUpdateDelete();
      roomDatabase.setTransactionSuccessful();
    } finally {
      roomDatabase.endTransaction();
      sharedSQLiteStatement.release(acquire);
    }
  }

  @Override
  public final int deleteByInstanceIds(String str, String str2) {
    RoomDatabase roomDatabase = this.database;
    roomDatabase.assertNotMainThread();
    SharedSQLiteStatement sharedSQLiteStatement = this.deleteByIdsAdapter;
    SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
    // str is bound to placeholder 1 and str2 to placeholder 2; a null id is bound as SQL NULL.
    if (str == null) {
      acquire.bindNull(1);
    } else {
      acquire.bindString(1, str);
    }
    if (str2 == null) {
      acquire.bindNull(2);
    } else {
      acquire.bindString(2, str2);
    }
    roomDatabase.beginTransaction();
    try {
      // The delete count is returned only if setTransactionSuccessful is reached next. If the
      // delete throws, endTransaction and release still run.
      int deleted = acquire.executeUpdateDelete();
      roomDatabase.setTransactionSuccessful();
      return deleted;
    } finally {
      roomDatabase.endTransaction();
      sharedSQLiteStatement.release(acquire);
    }
  }
}
