/*
 * Callable that observeByIds hands to RxRoom. Each call runs the held statement against the DAO's
 * database and builds a new list, so emissions never share entity objects. The statement's
 * lifetime is tied to this task object, not to a single call.
 */
package app.teldarel;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.solnodex.data.cardinstance.entities.TeldaRelEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps each row of the bound statement to a TeldaRelEntity. call() never releases the
 * statement, so the same task can run it again.
 */
public final class TransmissionQueryTask implements Callable<List<TeldaRelEntity>> {
  public final TeldaRelDaoImpl dao;
  public final RoomSQLiteQuery statement;

  public TransmissionQueryTask(TeldaRelDaoImpl teldaRelDao2, RoomSQLiteQuery roomStatement) {
    this.dao = teldaRelDao2;
    this.statement = roomStatement;
  }

  @Override
  public final List<TeldaRelEntity> call() throws Exception {
    // Run outside a transaction and with no cancellation signal; unlike the DAO's blocking reads,
    // it makes no main-thread check.
    Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
    try {
      // Indices are looked up by name on every call, so the table's column order does not matter.
      // A missing column throws IllegalArgumentException, which reaches the Flowable as an error.
      int uIDIndexValue = CursorUtil.getColumnIndexOrThrow(query, "UID");
      int instanceIdIndexValue = CursorUtil.getColumnIndexOrThrow(query, "CardInstanceId");
      int instanceIdSecondaryIndexValue = CursorUtil.getColumnIndexOrThrow(query, "CardInstanceIdSec");
      int representationIndexValue = CursorUtil.getColumnIndexOrThrow(query, "RepresentationType");
      int subTypeIndexValue = CursorUtil.getColumnIndexOrThrow(query, "RepresentationSubType");
      int protocolIndexValue = CursorUtil.getColumnIndexOrThrow(query, "Protocol");
      int valueIndexValue = CursorUtil.getColumnIndexOrThrow(query, "Value");
      int metadataIdIndexValue = CursorUtil.getColumnIndexOrThrow(query, "Metadata");
      // Presized to the row count; an empty result gives an empty list, not null.
      ArrayList<TeldaRelEntity> arrayList = new ArrayList<>(query.getCount());
      while (query.moveToNext()) {
        TeldaRelEntity entity = new TeldaRelEntity();
        // Each column is checked for NULL before it is read. getInt would turn NULL into 0, so,
        // for example, a NULL RepresentationType stays null rather than becoming 0.
        if (query.isNull(uIDIndexValue)) {
          entity.id = null;
        } else {
          entity.id = query.getString(uIDIndexValue);
        }
        if (query.isNull(instanceIdIndexValue)) {
          entity.instanceId = null;
        } else {
          entity.instanceId = query.getString(instanceIdIndexValue);
        }
        if (query.isNull(instanceIdSecondaryIndexValue)) {
          entity.instanceIdSec = null;
        } else {
          entity.instanceIdSec = query.getString(instanceIdSecondaryIndexValue);
        }
        if (query.isNull(representationIndexValue)) {
          entity.representationType = null;
        } else {
          entity.representationType = Integer.valueOf(query.getInt(representationIndexValue));
        }
        if (query.isNull(subTypeIndexValue)) {
          entity.representationSubType = null;
        } else {
          entity.representationSubType = query.getString(subTypeIndexValue);
        }
        if (query.isNull(protocolIndexValue)) {
          entity.protocol = null;
        } else {
          entity.protocol = Integer.valueOf(query.getInt(protocolIndexValue));
        }
        if (query.isNull(valueIndexValue)) {
          entity.value = null;
        } else {
          entity.value = query.getString(valueIndexValue);
        }
        if (query.isNull(metadataIdIndexValue)) {
          entity.metadata = null;
        } else {
          entity.metadata = query.getString(metadataIdIndexValue);
        }
        arrayList.add(entity);
      }
      return arrayList;
    } finally {
      // Closing in finally frees the cursor even when mapping throws part-way through the rows.
      query.close();
    }
  }

  // The bound query is released only once the task itself is collected.
  @Override
  public final void finalize() {
    this.statement.release();
  }
}
