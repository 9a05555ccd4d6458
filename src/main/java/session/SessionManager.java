/*
 * Loads the signed-in user's profile at construction and publishes it through userLiveData. A
 * stored SignedIn_v1 flag decides whether the load happens. The user comes from the lazily
 * resolved ApiHolder's api and is mapped to a profile with first and last name. It is then
 * delivered on the main thread to UserChangeConsumer, which posts it to userLiveData. Construction
 * also registers an AppLifecycleObserver on the process lifecycle.
 */
package session;

import account.AccountService;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import api.ApiResult;

import com.solnodex.data.user.entity.UserEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

import org.koin.java.KoinJavaComponent;

import user.ApiHolder;

public final class SessionManager {
    public final AccountService analytics;
    /**
     * Holds the running user load so that a later load can dispose it first.
     */
    public ConsumerSingleObserver disposable;
    public final Object lazyUserRepo;
    public final MutableLiveData<ApiResult> userLiveData;

    public SessionManager() {
        // The Koin lookup of ApiHolder waits until the first getValue. SYNCHRONIZED mode makes
        // concurrent first calls share one instance.
        this.lazyUserRepo = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
                new Function0<ApiHolder>() {
                    @Override
                    public final ApiHolder invoke() {
                        return (ApiHolder) KoinJavaComponent.get(ApiHolder.class);
                    }
                });
        this.userLiveData = new MutableLiveData<>();
        this.analytics = (AccountService) KoinJavaComponent.get(AccountService.class);
        AppLifecycleObserver lifeObserver = new AppLifecycleObserver();
        // A missing flag counts as false, so no load runs and userLiveData stays without a value.
        if (this.analytics.getFlag("SignedIn_v1", false)) {
            State state = State.SIGNED_IN;
            // Drop the previous user subscription before loading the user again.
            ConsumerSingleObserver dispose2 = this.disposable;
            if (dispose2 != null) {
                dispose2.dispose();
            }
            Single<UserEntity> rawSource = ((ApiHolder) ((Lazy) this.lazyUserRepo).getValue()).api.loadUser();
            // The stored user becomes the profile the screens show.
            Function<UserEntity, ApiResult> rawMapper = entity -> {
                ApiResult profile = new ApiResult();
                profile.firstName = entity.firstName;
                profile.lastName = entity.lastName;
                return profile;
            };
            // subscribeOn places the subscription, and with it loadUser and the mapping, on the IO
            // scheduler. observeOn then moves only the delivery to the main thread.
            Single<ApiResult> getUser = rawSource.map(rawMapper).subscribeOn(Schedulers.io());
            Scheduler schedulerMain = AndroidSchedulers.mainThread();
            Single<ApiResult> getAndObserveUser = getUser.observeOn(schedulerMain);
            UserChangeConsumer sourceObserver = new UserChangeConsumer(this);
            // On failure the stack trace is printed and userLiveData is left unchanged.
            Consumer<Throwable> errorObserver = Throwable::printStackTrace;
            ConsumerSingleObserver<ApiResult> disposableObserver = new ConsumerSingleObserver<>(sourceObserver, errorObserver);
            getAndObserveUser.subscribe(disposableObserver);
            this.disposable = disposableObserver;
        } else {
            State state = State.SIGNED_OUT;
        }
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifeObserver);
    }

    public enum State {
        SIGNED_IN,
        SIGNED_OUT
    }
}
