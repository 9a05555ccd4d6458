package app.feed;

import com.solnodex.data.cardinstance.entities.CardInstanceEntity;

import cards.mapper.CardInstanceMapper;
import functions.FunctionUtils;
import operators.ErrorSingle;
import reactive.SingleResult;

import java.util.concurrent.Callable;

public final class CardLoadCallable implements Callable {

    public final CardRepositories repositories;
    public final String cardSecId;

    public CardLoadCallable(final CardRepositories repositories, final String cardSecId) {
        this.repositories = repositories;
        this.cardSecId = cardSecId;
    }

    /**
     * Runs on the background scheduler; a missing instance is returned as an error source rather
     * than thrown.
     */
    @Override
    public final Object call() {
        final CardInstanceEntity cardInstanceEntity = repositories.cardInstanceRepository.getBySecId(cardSecId);
        if (cardInstanceEntity == null) {
            return new ErrorSingle<>(new FunctionUtils.ConstantSupplier<>(new Exception("card instance not found")));
        }

        final CardInstanceMapper mapper = new CardInstanceMapper();
        // The representation is looked up using the instance's version field as its id.
        final Object card = mapper.transform(cardInstanceEntity, repositories.cardRepository.getById(cardInstanceEntity.version));
        return SingleResult.of(card);
    }

}
