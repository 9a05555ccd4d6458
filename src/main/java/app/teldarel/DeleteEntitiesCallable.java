/*
 * Inserts a batch of card instance entities through the DAO's insertion adapter inside one
 * transaction and returns null. The transaction is marked successful only after the insert
 * returns; an exception skips that step, so endTransaction in finally rolls back the whole batch.
 */
package app.teldarel;

import com.solnodex.data.cardinstance.entities.CardInstanceEntity;

import java.util.concurrent.Callable;

public final class DeleteEntitiesCallable implements Callable {
    public final CardInstanceDaoImpl dao;
    public final CardInstanceEntity[] entities;

    @Override
    public final Object call() throws Exception {
        this.dao.__db.beginTransaction();
        try {
            this.dao.__insertionAdapterOfCardInstanceEntity.insert(this.entities);
            this.dao.__db.setTransactionSuccessful();
            return null;
        } finally {
            this.dao.__db.endTransaction();
        }
    }

    public DeleteEntitiesCallable(CardInstanceDaoImpl cardInstanceDao, CardInstanceEntity[] cardInstanceEntities) {
        this.dao = cardInstanceDao;
        this.entities = cardInstanceEntities;
    }
}
