package app.cards.home;

import com.solnodex.data.cardinstance.entities.CardInstanceEntity;

import functions.Transform;

import mapping.CardTransformer;

public final class CardInstanceMapper implements Transform {
  public final CardsRepositories repository;

  public CardInstanceMapper(CardsRepositories repository) {
    super();
    this.repository = repository;
  }

  @Override
  public final Object apply(Object obj) {
    CardInstanceEntity cardInstanceEntity = (CardInstanceEntity) obj;
    CardsRepositories repository = this.repository;
    // Throws NullPointerException right away if repository is null.
    repository.getClass();
    // Looks up the representation by the entity's version field, one repository call per card.
    return new CardTransformer()
        .transform(
            cardInstanceEntity,
            repository.cardInstanceRepository.getById(cardInstanceEntity.version));
  }
}
