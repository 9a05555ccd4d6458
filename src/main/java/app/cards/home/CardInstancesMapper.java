package app.cards.home;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

public final class CardInstancesMapper implements Function {
  public final CardsRepositories repository;

  public CardInstancesMapper(CardsRepositories repository) {
    super();
    this.repository = repository;
  }

  /**
   * Maps each entity through CardInstanceMapper, which makes one repository lookup per entity,
   * then collects the mapped cards into one list.
   */
  @Override
  public final Object apply(Object obj) {
    List entities = (List) obj;
    return Observable.fromIterable(entities)
            .map(new CardInstanceMapper(repository))
            .toList()
            .toFlowable();
  }
}
