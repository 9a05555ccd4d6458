package session;

import account.AccountService;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.e0_2;

import core.SingleResult;

import disposables.Disposables;

import functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

import locator.ServiceLocator;

import app.scheduler.AndroidSchedulers;
import app.scheduler.HandlerScheduler;

import model.ApiResult;

import observers.ConsumerObserver;

import schedulers.ApiSchedulers;

import single.RequestPipeline;
import single.RequestSingle;
import single.RequestSource;
import single.RequestTask;

import user.ApiHolder;

import util.Functions;

/**
 * Loads the signed-in user at startup and publishes it through userLiveData.
 */
public final class SessionManager {
    public final AccountService analytics;
    public ConsumerObserver disposable;
    public final Object lazyUserRepo;
    public final a0_2<ApiResult> userLiveData;

    public SessionManager() {
        // SYNCHRONIZED means ApiHolder is looked up only once, on first use, even across threads.
        this.lazyUserRepo = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
                new Function0<ApiHolder>() {
                    @Override
                    public final ApiHolder invoke() {
                        return (ApiHolder) ServiceLocator.get(ApiHolder.class);
                    }
                });
        this.userLiveData = new a0_2<>();
        this.analytics = (AccountService) ServiceLocator.get(AccountService.class);
        AppLifecycleObserver lifeObserver = new AppLifecycleObserver();
        // The user is fetched only when the signed-in flag was stored earlier.
        if (this.analytics.getFlag("SignedIn_v1", false)) {
            State state = State.SIGNED_IN;
            // Drop the previous user subscription before loading the user again.
            ConsumerObserver dispose2 = this.disposable;
            if (dispose2 != null) {
                Disposables.dispose(dispose2);
            }
            RequestSource rawSource = ((ApiHolder) ((Lazy) this.lazyUserRepo).getValue()).api.source();
            androidx.appcompat.widget.b_2 rawMapper = new androidx.appcompat.widget.b_2();
            // The request runs on the IO scheduler, and results are delivered on the main thread.
            RequestSingle getUser = new RequestTask<>(rawSource, rawMapper).subscribeOn(ApiSchedulers.IO);
            HandlerScheduler schedulerMain = AndroidSchedulers.mainThread();
            SingleResult getAndObserveUser = new RequestPipeline<>(getUser, schedulerMain);
            UserChangeConsumer sourceObserver = new UserChangeConsumer(this);
            // Load errors are only logged, and userLiveData keeps its previous value.
            Consumer errorObserver = Functions.ERROR_LOGGER;
            ConsumerObserver disposableObserver = new ConsumerObserver<>(sourceObserver, errorObserver);
            getAndObserveUser.subscribe(disposableObserver);
            // Kept so a later reload can dispose this subscription first.
            this.disposable = disposableObserver;
        } else {
            State state = State.SIGNED_IN;
        }
        // This runs whether or not a user is signed in.
        e0_2.j.g.addObserver(lifeObserver);
    }

    public enum State {
        SIGNED_IN,
        SIGNED_OUT
    }
}
