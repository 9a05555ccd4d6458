package app.teldarel;

import androidx.room.RoomSQLiteQuery;

import com.solnodex.data.cardinstance.entities.CardInstanceEntity;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads every CardInstanceEntity for the card flow through CardInstanceDaoImpl.getAll, whose
 * query the flow's statement repeats; call() can run again on every table change.
 */
public final class CardInstancesQueryTask implements Callable<List<CardInstanceEntity>> {
    public final CardInstanceDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public CardInstancesQueryTask(CardInstanceDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<CardInstanceEntity> call() throws Exception {
        // The flow's query is the same as getAll's, so each run reads the rows through it.
        return dao.getAll();
    }

    // The bound query is released only once the task itself is collected.
    @Override
    protected void finalize() {
        statement.release();
    }
}
