/*
 * Turns one card instance entity into a mapped card by fetching its representations from the
 * representation repository and passing both to cards.mapper.CardInstanceMapper.
 * CardInstancesMapper applies it to each entity of a list.
 */
package app.cards.home;

import com.solnodex.data.cardinstance.entities.CardInstanceEntity;

import io.reactivex.rxjava3.functions.Function;

public final class CardInstanceMapper implements Function {
  public final CardsRepositories repository;

  public CardInstanceMapper(CardsRepositories repository) {
    super();
    this.repository = repository;
  }

  @Override
  public final Object apply(Object obj) {
    CardInstanceEntity cardInstanceEntity = (CardInstanceEntity) obj;
    CardsRepositories repository = this.repository;
    // Throws NullPointerException here if the repository is null, before any lookup runs.
    repository.getClass();
    // Looks up the representations by the entity's Id, one repository call per card.
    return new cards.mapper.CardInstanceMapper()
        .transform(
            cardInstanceEntity,
            repository.cardInstanceRepository.getById(cardInstanceEntity.Id));
  }
}
