/*
 * Groups the repositories that CardLoadCallable reads and resolves each of them from
 * ServiceLocator once, at construction. cardInstanceRepository finds the card instance by
 * cardSecId, and cardRepository then fetches that instance's representation by its Id.
 */
package app.feed;

import com.melnenix.android.cards.repo.CardInstanceRepository;
import com.melnenix.android.cards.repo.CardMasterRepository;
import com.melnenix.android.cards.repo.CardRepresentationRepository;

import locator.ServiceLocator;

public final class CardRepositories {

    public final CardInstanceRepository cardInstanceRepository;
    public final CardRepresentationRepository cardRepository;

    public CardRepositories() {

        this.cardInstanceRepository = (CardInstanceRepository) ServiceLocator.get(CardInstanceRepository.class);
        this.cardRepository = (CardRepresentationRepository) ServiceLocator.get(CardRepresentationRepository.class);
        final CardMasterRepository cardMasterRepository = (CardMasterRepository) ServiceLocator.get(CardMasterRepository.class);
    }

}
