/*
 * Runs the whole card creation as one Rx Single: a card master is built and upserted, a card
 * instance is then created from that master, and the final step pairs them. The master emitted by
 * the first step is kept in the cardMasterModel field, and buildResult reads it from there rather
 * than receiving it as an argument. Because of this shared field, overlapping flows on one
 * instance would pair each card with whichever master was stored last. CreateCardFlowParams
 * carries the inputs for both steps.
 */
package com.melnenix.android.cards.domain;

import android.util.Pair;

import com.applovin.impl.mc_2;
import com.melnenix.android.cards.model.CardMasterModel;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;

import model.Card;

import app.scanner.PresentationItem;

public class CreateCardFlowUseCase {

    CardMasterModel cardMasterModel;

    public Object execute(Object params) throws Throwable {
        // The untyped overload only casts, so any other argument type throws ClassCastException
        // here.
        return execute((CreateCardFlowParams) params);
    }

    public Single<Pair> execute(final CreateCardFlowParams params) {
        CreateMasterCardUseCase creator = new CreateMasterCardUseCase();
        // The master is built and upserted only when the returned Single is subscribed, because
        // CreateMasterCardUseCase.execute defers that work.
        Single<CardMasterModel> masterResult = creator.execute(CreateCardFlowParams.getCreateCardMasterParams(params));
        // Besides creating the card, this step records the master in the field that buildResult
        // reads later.
        Function<CardMasterModel, SingleSource<Card>> createCardStep = cardMaster -> createCard(params, cardMaster);
        Single<Card> cardResult = masterResult.flatMap(createCardStep);
        return cardResult.flatMap(new mc_2(this, 1));
    }

    /**
     * The static wrapper gives buildResult a signature without checked exceptions; anything
     * buildResult throws is rethrown unchanged.
     */
    public static SingleSource buildResultFor(CreateCardFlowUseCase useCase, Card cardModel) {
        try {
            return useCase.buildResult(cardModel);
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword here only lets the method
            // compile.
            throw sneakyThrow(thrown);
        }
    }

    private SingleSource<Card> createCard(CreateCardFlowParams params, CardMasterModel cardMasterModel) throws Exception {
        // This must be written before the card step finishes, since buildResult reads it
        // afterwards.
        this.cardMasterModel = cardMasterModel;
        return new CreateCardUseCase().execute(
            CreateCardUseCase.CreateCardParams.build(cardMasterModel, CreateCardFlowParams.getTransmissionModels(params))
        );
    }

    private SingleSource buildResult(Card cardModel) throws Exception {
        // The pair's first element is the master and its second is the new card.
        return Single.just(new Pair(cardMasterModel, cardModel));
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Both inputs are stored as given, with no copy or null check.
     */
    public static class CreateCardFlowParams {

        private final CreateMasterCardUseCase.CreateMasterParams createCardMasterParams;
        private final ArrayList<PresentationItem> transmissionModels;

        public static CreateCardFlowParams build(
            CreateMasterCardUseCase.CreateMasterParams createCardMasterParams,
            ArrayList<PresentationItem> transmissionModels
        ) {
            return new CreateCardFlowParams(
                createCardMasterParams,
                transmissionModels
            );
        }

        private CreateCardFlowParams(
            CreateMasterCardUseCase.CreateMasterParams createCardMasterParams,
            ArrayList<PresentationItem> transmissionModels
        ) {
            this.createCardMasterParams = createCardMasterParams;
            this.transmissionModels = transmissionModels;
        }

        public static CreateMasterCardUseCase.CreateMasterParams getCreateCardMasterParams(
            CreateCardFlowParams createCardFlowParams
        ) {
            return createCardFlowParams.createCardMasterParams;
        }

        public static ArrayList getTransmissionModels(
            CreateCardFlowParams createCardFlowParams
        ) {
            return createCardFlowParams.transmissionModels;
        }
    }

}
