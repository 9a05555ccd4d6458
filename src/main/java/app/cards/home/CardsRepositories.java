package app.cards.home;

import com.melnenix.android.cards.repo.CardInstanceRepository;
import com.melnenix.android.cards.repo.CardRepresentationRepository;

import services.ServiceLocator;

/**
 * Both repositories come from ServiceLocator at construction. loadCards builds a new instance on
 * every call.
 */
public final class CardsRepositories {

  public final CardInstanceRepository cardRepository =
      (CardInstanceRepository) ServiceLocator.get(CardInstanceRepository.class);

  public final CardRepresentationRepository cardInstanceRepository =
      (CardRepresentationRepository) ServiceLocator.get(CardRepresentationRepository.class);
}
