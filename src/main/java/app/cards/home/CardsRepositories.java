package app.cards.home;

import com.melnenix.android.cards.repo.CardInstanceRepository;
import com.melnenix.android.cards.repo.CardRepresentationRepository;

import org.koin.java.KoinJavaComponent;

/**
 * Both repositories come from Koin at construction. loadCards builds a new instance on
 * every call.
 */
public final class CardsRepositories {

  public final CardInstanceRepository cardRepository =
      (CardInstanceRepository) KoinJavaComponent.get(CardInstanceRepository.class);

  public final CardRepresentationRepository cardInstanceRepository =
      (CardRepresentationRepository) KoinJavaComponent.get(CardRepresentationRepository.class);
}
