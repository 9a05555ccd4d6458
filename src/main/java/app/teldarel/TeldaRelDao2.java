package app.teldarel;

import android.database.Cursor;

import com.solnodex.data.cardinstance.entities.TeldaRelEntity;
import com.solnodex.data.database.AppDatabase_Impl;

import e0.q0_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Every read here maps columns by name into the entity fields, and a NULL column gives a null
 * field.
 */
public final class TeldaRelDao2 extends TeldaRelDao {
  public final TeldaRelUpdateAdapter insertAdapter;
  public final TeldaRelInsertAdapter insertListAdapter;
  public final TeldaRelDeleteAllStatement deleteAllAdapter;
  public final TeldaRelDeleteByInstanceStatement deleteByIdsAdapter;
  public final AppDatabase_Impl database;

  public TeldaRelDao2(AppDatabase_Impl appDatabase_Impl) {
    this.database = appDatabase_Impl;
    this.insertListAdapter = new TeldaRelInsertAdapter(appDatabase_Impl);
    this.insertAdapter = new TeldaRelUpdateAdapter(appDatabase_Impl);
    this.deleteAllAdapter = new TeldaRelDeleteAllStatement(appDatabase_Impl);
    this.deleteByIdsAdapter = new TeldaRelDeleteByInstanceStatement(appDatabase_Impl);
  }

  @Override
  public final ArrayList getAll() {
    // The count passed with the SQL matches its placeholders: 0 here and 2 in the queries below.
    t7.m_2 acquire = t7.m_2.c(0, "select * from TeldaRelEntity");
    t7.k_2 roomDatabase = this.database;
    roomDatabase.b();
    Cursor query = i2.p_2.e(roomDatabase, acquire, false);
    try {
      int columnIndex = q0_2.c(query, "UID");
      int columnIndex2 = q0_2.c(query, "CardInstanceId");
      int columnIndex3 = q0_2.c(query, "CardInstanceIdSec");
      int columnIndex4 = q0_2.c(query, "RepresentationType");
      int columnIndex5 = q0_2.c(query, "RepresentationSubType");
      int columnIndex6 = q0_2.c(query, "Protocol");
      int columnIndex7 = q0_2.c(query, "Value");
      int columnIndex8 = q0_2.c(query, "Metadata");
      ArrayList arrayList = new ArrayList(query.getCount());
      while (query.moveToNext()) {
        TeldaRelEntity teldaRelEntity = new TeldaRelEntity();
        if (query.isNull(columnIndex)) {
          teldaRelEntity.version = null;
        } else {
          teldaRelEntity.version = query.getString(columnIndex);
        }
        if (query.isNull(columnIndex2)) {
          teldaRelEntity.id = null;
        } else {
          teldaRelEntity.id = query.getString(columnIndex2);
        }
        if (query.isNull(columnIndex3)) {
          teldaRelEntity.cardId = null;
        } else {
          teldaRelEntity.cardId = query.getString(columnIndex3);
        }
        if (query.isNull(columnIndex4)) {
          teldaRelEntity.sequence = null;
        } else {
          teldaRelEntity.sequence = Integer.valueOf(query.getInt(columnIndex4));
        }
        if (query.isNull(columnIndex5)) {
          teldaRelEntity.recipient = null;
        } else {
          teldaRelEntity.recipient = query.getString(columnIndex5);
        }
        if (query.isNull(columnIndex6)) {
          teldaRelEntity.state = null;
        } else {
          teldaRelEntity.state = Integer.valueOf(query.getInt(columnIndex6));
        }
        if (query.isNull(columnIndex7)) {
          teldaRelEntity.sentAt = null;
        } else {
          teldaRelEntity.sentAt = query.getString(columnIndex7);
        }
        if (query.isNull(columnIndex8)) {
          teldaRelEntity.note = null;
        } else {
          teldaRelEntity.note = query.getString(columnIndex8);
        }
        arrayList.add(teldaRelEntity);
      }
      return arrayList;
    } finally {
      // The cursor and the statement are both freed on every path. In observeByIds the task keeps
      // its statement instead.
      query.close();
      acquire.release();
    }
  }

  @Override
  public final ArrayList getById(String str) {
    // The same id fills both placeholders, so a row matches when either its CardInstanceId or its
    // CardInstanceIdSec equals it.
    t7.m_2 acquire = t7.m_2.c(2, "select * from TeldaRelEntity Where CardInstanceId = (?) OR CardInstanceIdSec=(?)");
    // Placeholders are numbered from 1. Each one goes through g0 when the argument is null and
    // through N otherwise.
    if (str == null) {
      acquire.g0(1);
    } else {
      acquire.N(1, str);
    }
    if (str == null) {
      acquire.g0(2);
    } else {
      acquire.N(2, str);
    }
    t7.k_2 roomDatabase = this.database;
    roomDatabase.b();
    Cursor query = i2.p_2.e(roomDatabase, acquire, false);
    try {
      int columnIndex = q0_2.c(query, "UID");
      int columnIndex2 = q0_2.c(query, "CardInstanceId");
      int columnIndex3 = q0_2.c(query, "CardInstanceIdSec");
      int columnIndex4 = q0_2.c(query, "RepresentationType");
      int columnIndex5 = q0_2.c(query, "RepresentationSubType");
      int columnIndex6 = q0_2.c(query, "Protocol");
      int columnIndex7 = q0_2.c(query, "Value");
      int columnIndex8 = q0_2.c(query, "Metadata");
      ArrayList arrayList = new ArrayList(query.getCount());
      while (query.moveToNext()) {
        TeldaRelEntity teldaRelEntity = new TeldaRelEntity();
        if (query.isNull(columnIndex)) {
          teldaRelEntity.version = null;
        } else {
          teldaRelEntity.version = query.getString(columnIndex);
        }
        if (query.isNull(columnIndex2)) {
          teldaRelEntity.id = null;
        } else {
          teldaRelEntity.id = query.getString(columnIndex2);
        }
        if (query.isNull(columnIndex3)) {
          teldaRelEntity.cardId = null;
        } else {
          teldaRelEntity.cardId = query.getString(columnIndex3);
        }
        if (query.isNull(columnIndex4)) {
          teldaRelEntity.sequence = null;
        } else {
          teldaRelEntity.sequence = Integer.valueOf(query.getInt(columnIndex4));
        }
        if (query.isNull(columnIndex5)) {
          teldaRelEntity.recipient = null;
        } else {
          teldaRelEntity.recipient = query.getString(columnIndex5);
        }
        if (query.isNull(columnIndex6)) {
          teldaRelEntity.state = null;
        } else {
          teldaRelEntity.state = Integer.valueOf(query.getInt(columnIndex6));
        }
        if (query.isNull(columnIndex7)) {
          teldaRelEntity.sentAt = null;
        } else {
          teldaRelEntity.sentAt = query.getString(columnIndex7);
        }
        if (query.isNull(columnIndex8)) {
          teldaRelEntity.note = null;
        } else {
          teldaRelEntity.note = query.getString(columnIndex8);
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
  public final qs.f_2 observeByIds(String str, String str2) {
    // Unlike getById, the two columns are matched against two separate arguments.
    t7.m_2 acquire = t7.m_2.c(2, "select * from TeldaRelEntity where CardInstanceId=? OR CardInstanceIdSec=?");
    if (str == null) {
      acquire.g0(1);
    } else {
      acquire.N(1, str);
    }
    if (str2 == null) {
      acquire.g0(2);
    } else {
      acquire.N(2, str2);
    }
    // The statement is handed to the task and is not released here. Releasing it is left to the
    // task's finalizer.
    return t7.s_2.a(this.database, new String[]{"TeldaRelEntity"}, new TransmissionQueryTask(this, acquire));
  }

  @Override
  public final long[] insertAll(ArrayList<TeldaRelEntity> list) {
    // ids is returned only after o() is reached. If j() throws, k() still runs and nothing is
    // returned.
    t7.k_2 roomDatabase = this.database;
    roomDatabase.b();
    roomDatabase.c();
    try {
      long[] ids = this.insertListAdapter.j(list);
      roomDatabase.o();
      return ids;
    } finally {
      roomDatabase.k();
    }
  }

  @Override
  public final ps.g_2 insertAllAsync(List list) {
    // This only wraps the work. The inserts happen when the task's call() runs, not in this
    // method.
    return new ps.g_2(new InsertAllTask(this, list));
  }

  @Override
  public final ps.g_2 insertAsync(TeldaRelEntity teldaRelEntity) {
    // As with insertAllAsync, nothing is written until the task's call() runs.
    return new ps.g_2(new TransmissionInsertTask(this, teldaRelEntity));
  }

  @Override
  public final void deleteAll() {
    t7.k_2 roomDatabase = this.database;
    roomDatabase.b();
    t7.u_2 sharedSQLiteStatement = this.deleteAllAdapter;
    // The statement borrowed from the shared adapter must go back through d() on every path, after
    // k().
    z7.f_2 acquire = sharedSQLiteStatement.a();
    roomDatabase.c();
    try {
      acquire.l();
      roomDatabase.o();
    } finally {
      roomDatabase.k();
      sharedSQLiteStatement.d(acquire);
    }
  }

  @Override
  public final int deleteByIds(String str, String str2) {
    t7.k_2 roomDatabase = this.database;
    roomDatabase.b();
    t7.u_2 sharedSQLiteStatement = this.deleteByIdsAdapter;
    // This borrows the same kind of shared statement as deleteAll and returns it the same way in
    // finally.
    z7.f_2 acquire = sharedSQLiteStatement.a();
    if (str == null) {
      acquire.g0(1);
    } else {
      acquire.N(1, str);
    }
    if (str2 == null) {
      acquire.g0(2);
    } else {
      acquire.N(2, str2);
    }
    roomDatabase.c();
    try {
      // The value from l() is returned only if o() is reached next. If l() throws, k() and d()
      // still run.
      int deleted = acquire.l();
      roomDatabase.o();
      return deleted;
    } finally {
      roomDatabase.k();
      sharedSQLiteStatement.d(acquire);
    }
  }
}
