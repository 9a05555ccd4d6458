package app.teldarel;

import android.database.Cursor;

import com.solnodex.data.cardinstance.entities.TeldaRelEntity;

import e0.q0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps each row of the bound statement to a TeldaRelEntity. call() never releases the
 * statement, so the same task can run it again.
 */
public final class TransmissionQueryTask implements Callable<List<TeldaRelEntity>> {
  public final TeldaRelDao2 dao;
  public final t7.m_2 statement;

  public TransmissionQueryTask(TeldaRelDao2 teldaRelDao2, t7.m_2 roomStatement) {
    this.dao = teldaRelDao2;
    this.statement = roomStatement;
  }

  @Override
  public final List<TeldaRelEntity> call() throws Exception {
    Cursor query = i2.p_2.e(this.dao.database, this.statement, false);
    try {
      // Column positions are looked up by name once, before the loop, so the column order in the
      // query does not matter.
      int uIDIndexValue = q0_2.c(query, "UID");
      int instanceIdIndexValue = q0_2.c(query, "CardInstanceId");
      int instanceIdSecondaryIndexValue = q0_2.c(query, "CardInstanceIdSec");
      int representationIndexValue = q0_2.c(query, "RepresentationType");
      int subTypeIndexValue = q0_2.c(query, "RepresentationSubType");
      int protocolIndexValue = q0_2.c(query, "Protocol");
      int valueIndexValue = q0_2.c(query, "Value");
      int metadataIdIndexValue = q0_2.c(query, "Metadata");
      // The list is sized to the row count. An empty result gives an empty list, never null.
      ArrayList<TeldaRelEntity> arrayList = new ArrayList<>(query.getCount());
      while (query.moveToNext()) {
        TeldaRelEntity entity = new TeldaRelEntity();
        if (query.isNull(uIDIndexValue)) {
          entity.version = null;
        } else {
          entity.version = query.getString(uIDIndexValue);
        }
        if (query.isNull(instanceIdIndexValue)) {
          entity.id = null;
        } else {
          entity.id = query.getString(instanceIdIndexValue);
        }
        if (query.isNull(instanceIdSecondaryIndexValue)) {
          entity.cardId = null;
        } else {
          entity.cardId = query.getString(instanceIdSecondaryIndexValue);
        }
        // getInt cannot yield null, so isNull is checked first to keep a NULL column apart from a
        // number.
        if (query.isNull(representationIndexValue)) {
          entity.sequence = null;
        } else {
          entity.sequence = Integer.valueOf(query.getInt(representationIndexValue));
        }
        if (query.isNull(subTypeIndexValue)) {
          entity.recipient = null;
        } else {
          entity.recipient = query.getString(subTypeIndexValue);
        }
        if (query.isNull(protocolIndexValue)) {
          entity.state = null;
        } else {
          entity.state = Integer.valueOf(query.getInt(protocolIndexValue));
        }
        if (query.isNull(valueIndexValue)) {
          entity.sentAt = null;
        } else {
          entity.sentAt = query.getString(valueIndexValue);
        }
        if (query.isNull(metadataIdIndexValue)) {
          entity.note = null;
        } else {
          entity.note = query.getString(metadataIdIndexValue);
        }
        arrayList.add(entity);
      }
      return arrayList;
    } finally {
      query.close();
    }
  }

  // The bound query is released only once the task itself is collected.
  @Override
  public final void finalize() {
    this.statement.release();
  }
}
