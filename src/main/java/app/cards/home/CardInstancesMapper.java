package app.cards.home;

import com.applovin.impl.ye_2;

import functions.Transform;

import java.util.List;

import sources.DecoratedSource;
import sources.MapSource;
import sources.SourceCollector;

import streams.ItemStreams;

public final class CardInstancesMapper implements Transform {
  public final CardsRepositories repository;

  public CardInstancesMapper(CardsRepositories repository) {
    super();
    this.repository = repository;
  }

  /**
   * Maps each entity through CardInstanceMapper, which makes one repository lookup per entity,
   * then collects the decorated stream into one result.
   */
  @Override
  public final Object apply(Object obj) {
    List entities = (List) obj;
    return new SourceCollector<>(
            new DecoratedSource<>(
                new MapSource<>(ItemStreams.fromList(entities), new CardInstanceMapper(repository)),
                new ye_2(3)))
        .collect();
  }
}
