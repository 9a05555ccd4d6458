/*
 * Declares, without bodies, the operations on TeldaRelEntity rows. Reads return ArrayList, the
 * batch insert returns long[], and the delete by ids returns an int count. The async inserts are
 * wrapped in Completable, and observeByIds gives a Flowable of lists.
 */
package app.teldarel;

import com.solnodex.data.cardinstance.entities.TeldaRelEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

/**
 * Abstract DAO for TeldaRelEntity rows. deleteByInstanceIds and observeByIds each take a
 * pair of ids rather than one.
 */
public abstract class TeldaRelDao {

    public abstract ArrayList<TeldaRelEntity> getAll();

    public abstract long[] insertAll(final ArrayList<TeldaRelEntity> txItems);

    public abstract Completable insertAsync(final TeldaRelEntity cardTx);

    public abstract Completable insertAllAsync(List<TeldaRelEntity> txItems);

    public abstract int deleteByInstanceIds(String instanceId, String instanceIdSec);

    public abstract void deleteAll();

    public abstract ArrayList<TeldaRelEntity> getById(final String id);

    public abstract Flowable<List<TeldaRelEntity>> observeByIds(final String id, final String secId);
}
