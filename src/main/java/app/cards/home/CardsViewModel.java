package app.cards.home;

import androidx.lifecycle.MutableLiveData;

import app.settings.BaseViewModel;
import app.util.AppUtils2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import model.Card;

import java.util.List;

public class CardsViewModel extends BaseViewModel {

  public final MutableLiveData<List<Card>> cardsLiveData = new MutableLiveData<>();

  /**
   * Fetches and maps cards on the io scheduler and delivers them on the main thread. Failures are
   * only logged and never reach cardsLiveData.
   */
  public final void loadCards() {
    CardsRepositories repositories = new CardsRepositories();
    addDisposable(
        repositories.cardRepository.getAllCardInstances()
            .flatMap(new CardInstancesMapper(repositories))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((Consumer<List>) cardsLiveData::setValue, (Consumer<Throwable>) AppUtils2::logError));
  }
}
