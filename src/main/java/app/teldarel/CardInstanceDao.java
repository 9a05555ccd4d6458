package app.teldarel;

import async.AsyncResult;
import com.solnodex.data.cardinstance.entities.CardInstanceEntity;
import stream.LiveResult;

import java.util.ArrayList;

/**
 * Data access contract for CardInstanceEntity rows, with lookups by Id and by SecId.
 */
public abstract class CardInstanceDao {
    public abstract int deleteById(String id);

    public abstract void deleteAll();

    public abstract ArrayList getAll();

    public abstract LiveResult getCardFlow();

    public abstract CardInstanceEntity getById(String id);

    public abstract CardInstanceEntity getBySecId(String secId);

    public abstract AsyncResult insertCardsAsync(CardInstanceEntity... entities);

    public abstract long[] insertAll(ArrayList<CardInstanceEntity> entities);

    public abstract int updateCard(CardInstanceEntity entity);

    public abstract int updateStatus(String id, Integer status);
}
