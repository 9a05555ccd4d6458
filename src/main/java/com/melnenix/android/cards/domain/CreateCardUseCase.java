/*
 * Creates a private card from a card master and its presentation items, then stores it in two
 * ordered steps. The presentation items are inserted under the card's ID, and only after that
 * completes is the card instance itself inserted. The returned Single emits the same Card object
 * once both inserts finish, and either insert failing ends it with that error instead. Both
 * repositories are fetched from Koin when the use case is constructed, so they must already be
 * registered there.
 */
package com.melnenix.android.cards.domain;

import cards.mapper.CardInstanceMapper;

import com.melnenix.android.cards.model.CardMasterModel;
import com.melnenix.android.cards.repo.CardInstanceRepository;
import com.melnenix.android.cards.repo.CardRepresentationRepository;

import app.util.AppUtils;

import account.AccountService;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.List;
import java.util.concurrent.Callable;

import model.Card;
import model.CardOrigin;
import model.CardType;

import org.koin.java.KoinJavaComponent;

import app.scanner.PresentationItem;

/**
 * Algorithm of Card creation with Card Instance.
 */
public class CreateCardUseCase {

    private final CardRepresentationRepository mCardRepresentationsRepo = KoinJavaComponent.get(CardRepresentationRepository.class);
    private final CardInstanceRepository mCardsInstanceRepo = KoinJavaComponent.get(CardInstanceRepository.class);

    public Object execute(Object params) throws Throwable {
        return execute((CreateCardParams) params);
    }

    public Single<Card> execute(CreateCardParams params) {

        AppUtils.initLooper();

        // Mapping, the sync and origin marks and the account flag all run when execute is called,
        // before anyone subscribes.
        Card cardModel = new CardInstanceMapper().transform(
            params.cardMasterModel,
            params.cardPresentationList,
            CardType.PrivateCard
        );

        // Both marks are set before any insert, so each stored record carries them.
        cardModel.Synced = true;
        cardModel.Origin = CardOrigin.SelfIssue;

        ((AccountService) KoinJavaComponent.get(AccountService.class)).setFlag("add_card_tip", Boolean.FALSE);

        // Representations are keyed by cardModel.ID, so the mapper must have assigned the ID by
        // this point.
        Completable insertion = mCardRepresentationsRepo.insert(params.cardPresentationList, cardModel.ID);
        Callable<Card> callable = () -> cardModel;
        // The callable supplies the card as the item emitted once the representation insert
        // completes.
        Single<Card> zipTask = insertion.toSingle(callable::call);
        // CallbackAdapter.apply passes the card to insertInstanceFor, which chains the second
        // insert.
        return zipTask.flatMap(new CallbackAdapter(this));
    }

    /**
     * Static wrapper without checked exceptions; any throwable from insertCardInstance is rethrown
     * unchanged.
     */
    public static SingleSource<Card> insertInstanceFor(CreateCardUseCase useCase, Card instanceModel) {
        try {
            return useCase.insertCardInstance(instanceModel);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private SingleSource<Card> insertCardInstance(Card instanceModel) throws Exception {
        Completable insertion = mCardsInstanceRepo.insert(instanceModel);
        Single<Card> resultTask = Single.defer(() -> Single.just(instanceModel));
        // delaySubscription runs the instance insert first and emits the card only after it
        // completes. If the insert fails, the card is never emitted and the error is passed on
        // instead.
        return resultTask.delaySubscription(insertion);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static class CreateCardParams {

        /**
         * Fields are public and mutable, so callers may change them after build.
         */
        public CardMasterModel cardMasterModel;
        public List<PresentationItem> cardPresentationList;

        private CreateCardParams(CardMasterModel cardMasterModel, List<PresentationItem> cardPresentationList) {
            this.cardMasterModel = cardMasterModel;
            this.cardPresentationList = cardPresentationList;
        }

        public static CreateCardParams build(CardMasterModel cardMasterModel, List<PresentationItem> cardPresentationList) {
            return new CreateCardParams(cardMasterModel, cardPresentationList);
        }
    }

}
