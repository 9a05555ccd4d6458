package app.cardmaster.dao;

import com.solnodex.data.cardmaster.entities.CardMasterEntity;

import results.LiveResult;

import sources.RequestSource;

/**
 * Data access for CardMasterEntity rows; a concrete subclass supplies every abstract method.
 */
public abstract class CardMasterDao {
    public abstract LiveResult observeAll();

    public abstract RequestSource allCardMasters();

    public abstract RequestSource cardMastersSource();

    public abstract CardMasterEntity findById(String id);

    public abstract long insertAndGetId(CardMasterEntity entity);

    public abstract int update(CardMasterEntity entity);

    public abstract void clearAll();
}
