/*
 * Writes a list of rows in one transaction, and only when call() is invoked. If the insert throws,
 * nothing from that call is committed and the exception leaves call().
 */
package app.teldarel;

import com.solnodex.data.cardinstance.entities.TeldaRelEntity;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts the list through the dao's insert adapter inside one transaction. call always returns
 * null.
 */
public final class InsertAllTask implements Callable<Object> {
    public final TeldaRelDaoImpl dao;
    public final List<TeldaRelEntity> entities;

    public InsertAllTask(TeldaRelDaoImpl dao, List<TeldaRelEntity> entities) {
        this.dao = dao;
        this.entities = entities;
    }

    @Override
    public Object call() throws Exception {
        dao.database.beginTransaction();
        try {
            // Without setTransactionSuccessful below, endTransaction in finally rolls these
            // inserts back, so a failure partway leaves the table as it was.
            dao.insertListAdapter.insert(entities);
            dao.database.setTransactionSuccessful();
            return null;
        } finally {
            dao.database.endTransaction();
        }
    }
}
