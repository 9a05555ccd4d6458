/*
 * Abstract data-access contract for CardMasterEntity rows: a continuous Flowable of all rows, two
 * one-shot Single list reads, a synchronous lookup by id, a long-returning insert, a
 * count-returning update and a full clear.
 */
package app.cardmaster.dao;

import com.solnodex.data.cardmaster.entities.CardMasterEntity;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public abstract class CardMasterDao {
    public abstract Flowable<List<CardMasterEntity>> observeAll();

    public abstract Single<List<CardMasterEntity>> allCardMasters();

    public abstract Single<List<CardMasterEntity>> cardMastersSource();

    public abstract CardMasterEntity findById(String id);

    public abstract long insertAndGetId(CardMasterEntity entity);

    public abstract int update(CardMasterEntity entity);

    public abstract void clearAll();
}
