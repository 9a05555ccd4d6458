/*
 * Loads one card in the background and reports progress through the inherited loading flag.
 * loadCard sets loading to true and defers a CardLoadCallable onto the io scheduler. It observes
 * the result on the main thread and subscribes with bf_2 for success and a WrappedConsumer of kind
 * 0 for errors, which sets loading back to false.
 */
package app.feed;

import com.applovin.impl.bf_2;

import app.settings.BaseViewModel;
import events.LiveEvent;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import model.Card;

public class CardViewModel extends BaseViewModel {

    public final LiveEvent<Card> cards = new LiveEvent<>();

    public final void loadCard(final String cardSecId) {

        loading.setValue(Boolean.TRUE);
        final CardRepositories repositories = new CardRepositories();
        final CardLoadCallable callable = new CardLoadCallable(repositories, cardSecId);
        // Because of defer, the repository reads start only on subscription, and subscribeOn(io)
        // runs them off the main thread.
        Single subscribed = Single.defer(callable).subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Single single = subscribed.observeOn(mainThread);
        bf_2 onSuccess = new bf_2(this);
        WrappedConsumer onError = new WrappedConsumer(this, 0);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
        single.subscribe(observer);
        addDisposable(observer);
    }
}
