package com.melnenix.android.cards.domain;

import cards.mapper.CardInstanceMapper;

import bc.Card;
import bc.CardOrigin;
import bc.CardVisibility;
import bc.ManagedFeedCard;

import com.melnenix.android.cards.repo.CardInstanceRepository;
import com.melnenix.android.cards.repo.CardRepresentationRepository;

import app.util.AppUtils;

import gs.Completable;
import gs.SingleResult;
import gs.SingleSource;

import gz.ServiceLocator;

import java.util.List;
import java.util.concurrent.Callable;

import ps.ZipTask;

import ts.CallableTask;
import ts.RequestTask;
import ts.SequentialTask;

import app.scanner.PresentationItem;

import xd.AccountService;

/**
 * Algorithm of Card creation with Card Instance.
 */
public class CreateCardUseCase {

    private final CardRepresentationRepository mCardRepresentationsRepo = ServiceLocator.get(CardRepresentationRepository.class);
    private final CardInstanceRepository mCardsInstanceRepo = ServiceLocator.get(CardInstanceRepository.class);

    public Object execute(Object params) throws Throwable {
        return execute((CreateCardParams) params);
    }

    public SingleResult<Card> execute(CreateCardParams params) {

        AppUtils.initLooper();

        Card cardModel = new CardInstanceMapper().transform(
            params.cardMasterModel,
            params.cardPresentationList,
            CardVisibility.PrivateCard
        );

        cardModel.Synced = true;
        cardModel.Origin = CardOrigin.SelfIssue;

        // The flag is set while the tasks are being built, before any insert runs, so it stays
        // false even if a later insert fails.
        ServiceLocator.get(AccountService.class).setFlag("add_card_tip", Boolean.FALSE);

        // Representations are keyed by cardModel.ID, so the mapper must have set the ID before
        // this line.
        Completable insertion = mCardRepresentationsRepo.insert(params.cardPresentationList, cardModel.ID);
        Callable callable = () -> cardModel;
        // The zip combines the representation insert with a callable that returns the same
        // cardModel. That card is then passed to CallbackAdapter.apply, which inserts the card
        // instance.
        ZipTask zipTask = new ZipTask<>(insertion, callable);
        return new RequestTask<>(zipTask, new CallbackAdapter(this));
    }

    /**
     * sneakyThrow lets checked exceptions from insertCardInstance pass through unchanged, without
     * being wrapped, from a method that declares none.
     */
    public static SingleSource insertInstanceFor(CreateCardUseCase useCase, Card instanceModel) {
        try {
            return useCase.insertCardInstance(instanceModel);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private SingleSource insertCardInstance(Card instanceModel) throws Exception {
        Completable insertion = mCardsInstanceRepo.insert(instanceModel);
        // The result yields the same instanceModel that was handed to insert, not a reloaded copy.
        CallableTask resultTask = new CallableTask<>(() -> SingleResult.just(instanceModel));
        return new SequentialTask<>(resultTask, insertion);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The fields are public and mutable, so the caller still holds and can change the list after
     * build.
     */
    public static class CreateCardParams {

        public ManagedFeedCard cardMasterModel;
        public List<PresentationItem> cardPresentationList;

        private CreateCardParams(ManagedFeedCard cardMasterModel, List<PresentationItem> cardPresentationList) {
            this.cardMasterModel = cardMasterModel;
            this.cardPresentationList = cardPresentationList;
        }

        public static CreateCardParams build(ManagedFeedCard cardMasterModel, List<PresentationItem> cardPresentationList) {
            return new CreateCardParams(cardMasterModel, cardPresentationList);
        }
    }

}
