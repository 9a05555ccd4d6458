package app.cards.home;

import androidx.lifecycle.a0_2;

import app.dispatch.ErrorConsumer;
import app.scheduler.MainSchedulers;
import app.settings.BaseViewModel;

import functions.ValueCallback;

import model.Card;

import scheduling.ApiSchedulers;

import java.util.List;

public class CardsViewModel extends BaseViewModel {

  public final a0_2<List<Card>> cardsLiveData = new a0_2<>();

  /**
   * Fetches and maps cards on the io scheduler and delivers them on the main thread. Failures go
   * to ErrorConsumer, not to cardsLiveData.
   */
  public final void loadCards() {
    CardsRepositories repositories = new CardsRepositories();
    addDisposable(
        repositories.cardRepository.getAllCardInstances()
            .chain(new CardInstancesMapper(repositories))
            .runOn(ApiSchedulers.io)
            .deliverOn(MainSchedulers.mainThread())
            .listen((ValueCallback<List>) cardsLiveData::i, new ErrorConsumer()));
  }
}
