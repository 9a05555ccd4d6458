/*
 * Declares the data-access operations on stored card instances: removing one entry or all of them,
 * reading every entry as a list or as an RxJava Flowable stream, looking one up by Id or by SecId,
 * inserting synchronously or as a Completable, and rewriting a whole entity or only its status.
 */
package app.teldarel;

import com.solnodex.data.cardinstance.entities.CardInstanceEntity;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;

public abstract class CardInstanceDao {
    public abstract int deleteById(String id);

    public abstract void deleteAll();

    public abstract ArrayList<CardInstanceEntity> getAll();

    public abstract Flowable<List<CardInstanceEntity>> getCardFlow();

    public abstract CardInstanceEntity getById(String id);

    public abstract CardInstanceEntity getBySecId(String secId);

    public abstract Completable insertCardsAsync(CardInstanceEntity... entities);

    public abstract long[] insertAll(ArrayList<CardInstanceEntity> entities);

    public abstract int updateCard(CardInstanceEntity entity);

    public abstract int updateStatus(String id, Integer status);
}
