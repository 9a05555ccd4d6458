/*
 * Supplier for Single.defer that loads one card by cardSecId on whatever thread subscribes and
 * returns the outcome as a Single. get() looks up the card instance; a missing instance yields an
 * error Single. Otherwise the representation is fetched using the instance's Id, and
 * CardInstanceMapper merges the two into the emitted card.
 */
package app.feed;

import com.solnodex.data.cardinstance.entities.CardInstanceEntity;

import cards.mapper.CardInstanceMapper;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Supplier;

public final class CardLoadCallable implements Supplier {

    public final CardRepositories repositories;
    public final String cardSecId;

    public CardLoadCallable(final CardRepositories repositories, final String cardSecId) {
        this.repositories = repositories;
        this.cardSecId = cardSecId;
    }

    @Override
    public final Object get() {
        final CardInstanceEntity cardInstanceEntity = repositories.cardInstanceRepository.getBySecId(cardSecId);
        if (cardInstanceEntity == null) {
            return Single.error(new Exception("card instance not found"));
        }

        final CardInstanceMapper mapper = new CardInstanceMapper();
        final Object card = mapper.transform(cardInstanceEntity, repositories.cardRepository.getById(cardInstanceEntity.Id));
        return Single.just(card);
    }

}
