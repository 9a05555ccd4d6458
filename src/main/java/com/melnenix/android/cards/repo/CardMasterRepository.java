/*
 * Maps card rows from CardMasterDao into CardMasterModel lists and writes models back. Reads come
 * either as a Flowable that re-emits a mapped list on each DAO emission, or as Singles holding all
 * cards or only those without the Manager role. Writes go through upsert, which wraps a kind-0
 * CardTaskRunnable in a Completable. On subscribe it calls upsertCard and then saveCard, which
 * updates the row with a matching ID or inserts a new one. The public static map* wrappers let the
 * exception-throwing builders be used as RxJava function references.
 */
package com.melnenix.android.cards.repo;

import app.cardmaster.dao.CardMasterDao;

import com.solnodex.data.cardmaster.entities.CardMasterEntity;

import com.melnenix.android.cards.model.CardMasterModel;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.ArrayList;
import java.util.List;

import cards.mapper.CardMasterMapper;

import model.CardRole;

import org.reactivestreams.Publisher;

import app.util.AppUtils;

public class CardMasterRepository {
    private final CardMasterDao mCardMastersDao;


    public CardMasterRepository(CardMasterDao dao) {
        this.mCardMastersDao = dao;
    }

    /**
     * ManagedCardsMapper turns each list the DAO emits into a one-item Flowable, so subscribers
     * get one fully mapped list per database emission. Every entity is kept, with no role filter.
     */
    public Flowable<List<? extends CardMasterModel>> getManagedCardsFlowable() {
        return mCardMastersDao.observeAll()
                .flatMap(new ManagedCardsMapper());
    }

    private static Publisher buildManagedCardsFlowable(List entities) throws Exception {
        ArrayList<CardMasterModel> cards = new ArrayList<>();
        for (CardMasterEntity entity : (List<CardMasterEntity>) entities) {
            CardMasterModel card = new CardMasterMapper().transform(entity);
            cards.add(card);
        }

        int bufferSize = Flowable.bufferSize();
        return Flowable.just(cards);
    }

    public Single<List<? extends CardMasterModel>> getManagedCards() {
        return mCardMastersDao.cardMastersSource().flatMap(CardMasterRepository::mapManagedCards);
    }

    private static SingleSource buildManagedCards(List entities) throws Exception {
        ArrayList<CardMasterModel> cards = new ArrayList<CardMasterModel>();
        for (CardMasterEntity entity : (List<CardMasterEntity>) entities) {
            CardMasterModel card = new CardMasterMapper().transform(entity);
            cards.add(card);
        }

        return Single.just(cards);
    }

    /**
     * A card is kept only when its Roles list is non-null and lacks CardRole.Manager, so cards
     * with null Roles are dropped along with managers.
     */
    private static SingleSource buildNonManagedCards(List entities) throws Exception {
        ArrayList<CardMasterModel> cards = new ArrayList<CardMasterModel>();
        for (CardMasterEntity entity : (List<CardMasterEntity>) entities)
        {
            CardMasterModel card = new CardMasterMapper().transform(entity);
            List<CardRole> roles = card.Roles;
            if (roles != null) {
                if (!roles.contains(CardRole.Manager)) {
                    cards.add(card);
                }
            }
        }

        return Single.just(cards);
    }



    public Single<List<CardMasterModel>> getAllNonManaged() {
        return mCardMastersDao.allCardMasters().flatMap(CardMasterRepository::mapNonManagedCards);
    }


    /**
     * Runs the DAO lookup synchronously on the caller's thread, unlike the Rx-returning reads.
     */
    public CardMasterEntity getById(String id) {
        return mCardMastersDao.findById(id);
    }

    /**
     * Nothing is written until the Completable is subscribed. The write then runs on the
     * subscribing thread, and any exception arrives as onError.
     */
    public Completable upsert(final CardMasterModel card) {
        CardTaskRunnable task = new CardTaskRunnable(0, this, card);
        return Completable.fromAction(task);
    }

    private void saveCard(CardMasterModel card) throws Exception {
        AppUtils.initLooper();

        CardMasterMapper mapper = new CardMasterMapper();

        String cardId = card.ID;
        // The ID decides update versus insert: an existing row is merged with the model through
        // mapper.update, otherwise a fresh entity is built from the model.
        CardMasterEntity entity = mCardMastersDao.findById(cardId);
        if (entity != null) {

            CardMasterEntity updated = mapper.update(entity, card);
            mCardMastersDao.update(updated);
        } else {
            //try inserting case
            CardMasterEntity newEntity = mapper.transform(card);
            mCardMastersDao.insertAndGetId(newEntity);
        }

    }

    public static void upsertCard(CardMasterRepository repository, CardMasterModel card) {
        try {
            repository.saveCard(card);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public void deleteAll() {
        mCardMastersDao.clearAll();
    }

    public static SingleSource mapManagedCards(List entities) {
        try {
            return buildManagedCards(entities);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static SingleSource mapNonManagedCards(List entities) {
        try {
            return buildNonManagedCards(entities);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static Publisher mapManagedCardsFlowable(List entities) {
        try {
            return buildManagedCardsFlowable(entities);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * The cast to the type parameter is unchecked and erased, so checked exceptions pass through
     * without being wrapped or declared. The RuntimeException return type only lets callers write
     * throw, since the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
