package app.feed;

import com.applovin.impl.bf_2;

import app.scheduler.AndroidSchedulers;
import app.scheduler.HandlerScheduler;
import app.settings.BaseViewModel;
import events.LiveEvent;
import observers.ConsumerObserver;
import operators.DeferredSingle;
import operators.ObserveOnSingle;
import operators.SubscribeOnSingle;
import reactive.SingleResult;
import schedulers.ApiSchedulers;

public class CardViewModel extends BaseViewModel {

    public final LiveEvent<cardmodel.Card> cards = new LiveEvent<>();

    public final void loadCard(final String cardSecId) {

        // Set before subscribing; the error consumer below passes Boolean.FALSE to the same field.
        loading.i(Boolean.TRUE);
        // Repositories are resolved anew on every load.
        final CardRepositories repositories = new CardRepositories();
        final CardLoadCallable callable = new CardLoadCallable(repositories, cardSecId);
        // The callable runs on the background scheduler and its result is delivered on the main
        // thread.
        SubscribeOnSingle subscribed = new DeferredSingle<>(callable).subscribeOn(ApiSchedulers.background);
        HandlerScheduler mainThread = AndroidSchedulers.getMainThread();
        SingleResult single = new ObserveOnSingle<>(subscribed, mainThread);
        bf_2 onSuccess = new bf_2(this);
        // Kind 0 makes the error path report Boolean.FALSE to loading.
        WrappedConsumer onError = new WrappedConsumer(this, 0);
        ConsumerObserver observer = new ConsumerObserver<>(onSuccess, onError);
        single.subscribe(observer);
        // Registered with addDisposable so the pending load is tied to this view model.
        addDisposable(observer);
    }
}
