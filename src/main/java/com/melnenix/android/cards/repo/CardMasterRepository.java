package com.melnenix.android.cards.repo;

import app.cardmaster.dao.CardMasterDao;

import com.solnodex.data.cardmaster.entities.CardMasterEntity;

import gs.n_2;
import gs.q_2;

import java.util.ArrayList;
import java.util.List;

import lambdas.ItemMapper;

import cards.mapper.CardMasterMapper;

import model.CardRole;
import model.ManagedFeedCard;

import qs.i_2;

import app.util.AppUtils;

public class CardMasterRepository {
    private final CardMasterDao mCardMastersDao;


    public CardMasterRepository(CardMasterDao dao) {
        this.mCardMastersDao = dao;
    }

    /**
     * ManagedCardsMapper.apply turns each emitted entity list into cards through
     * mapManagedCardsFlowable.
     */
    public gs.f_2<List<? extends ManagedFeedCard>> getManagedCardsFlowable() {
        return mCardMastersDao.observeAll()
                .b(new ManagedCardsMapper());
    }

    /**
     * Every entity is mapped with no filtering, so an empty input gives an empty list.
     */
    private static hz.a_2 buildManagedCardsFlowable(List entities) throws Exception {
        ArrayList<ManagedFeedCard> cards = new ArrayList<>();
        for (CardMasterEntity entity : (List<CardMasterEntity>) entities) {
            ManagedFeedCard card = new CardMasterMapper().transform(entity);
            cards.add(card);
        }

        int bufferSize = gs.f_2.b;
        return new i_2<>(cards);
    }

    public n_2<List<? extends ManagedFeedCard>> getManagedCards() {
        return new ts.f_2<>(mCardMastersDao.getUpdateAdapter(), new ManagedCardsFunction());
    }

    private static q_2 buildManagedCards(List entities) throws Exception {
        ArrayList<ManagedFeedCard> cards = new ArrayList<ManagedFeedCard>();
        for (CardMasterEntity entity : (List<CardMasterEntity>) entities) {
            ManagedFeedCard card = new CardMasterMapper().transform(entity);
            cards.add(card);
        }

        return n_2.d(cards);
    }

    /**
     * Keeps a card only if its Roles list is non-null and lacks CardRole.Manager. Cards with null
     * Roles are dropped as well.
     */
    private static q_2 buildNonManagedCards(List entities) throws Exception {
        ArrayList<ManagedFeedCard> cards = new ArrayList<ManagedFeedCard>();
        for (CardMasterEntity entity : (List<CardMasterEntity>) entities)
        {
            ManagedFeedCard card = new CardMasterMapper().transform(entity);
            List<CardRole> roles = card.Roles;
            if (roles != null) {
                if (!roles.contains(CardRole.Manager)) {
                    cards.add(card);
                }
            }
        }

        return n_2.d(cards);
    }



    public n_2<List<ManagedFeedCard>> getAllNonManaged() {
        return new ts.f_2<>(mCardMastersDao.getInsertionAdapter(), new ItemMapper(2));
    }


    /**
     * The DAO result is returned as is. Callers should expect null for an unknown id, as saveCard
     * does.
     */
    public CardMasterEntity getById(String id) {
        return mCardMastersDao.findById(id);
    }

    /**
     * The save itself happens in the task's run(), where kind 0 calls upsertCard with this
     * repository.
     */
    public gs.b_2 upsert(final ManagedFeedCard card) {
        CardTaskRunnable task = new CardTaskRunnable(0, this, card);
        return new ps.f_2(task);
    }

    /**
     * An existing row for card.ID is merged with mapper.update and written back. Otherwise a fresh
     * entity is inserted. The lookup and the write are separate DAO calls.
     */
    private void saveCard(ManagedFeedCard card) throws Exception {
        AppUtils.initLooper();

        CardMasterMapper mapper = new CardMasterMapper();

        String cardId = card.ID;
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

    /**
     * Lets saveCard's checked exceptions leave a run() that cannot declare them. The original
     * throwable propagates unwrapped.
     */
    public static void upsertCard(CardMasterRepository repository, ManagedFeedCard card) {
        try {
            repository.saveCard(card);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public void deleteAll() {
        mCardMastersDao.clearAll();
    }

    public static q_2 mapManagedCards(List entities) {
        try {
            return buildManagedCards(entities);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static q_2 mapNonManagedCards(List entities) {
        try {
            return buildNonManagedCards(entities);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static hz.a_2 mapManagedCardsFlowable(List entities) {
        try {
            return buildManagedCardsFlowable(entities);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * The cast to T is unchecked and erased, so any throwable, checked or not, is thrown
     * unchanged. The RuntimeException return type exists only so callers can write "throw
     * rethrowUnchecked(...)". This method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
