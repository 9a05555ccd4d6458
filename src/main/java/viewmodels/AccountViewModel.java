package viewmodels;

import androidx.lifecycle.MutableLiveData;

import app.settings.BaseViewModel;

import com.melnenix.android.settings.domain.SignOutUseCase;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Settings-page model for clearing the wallet: doLogout runs SignOutUseCase off the main thread and
 * reports ON_PROGRESS, then LOGOUT_COMPLETED (or LOGOUT_FAILED) through logoutState.
 */
public class AccountViewModel extends BaseViewModel {

    public enum LogoutState {
        NONE,
        ON_PROGRESS,
        LOGOUT_COMPLETED,
        LOGOUT_FAILED
    }

    public final MutableLiveData<LogoutState> logoutState = new MutableLiveData<>(LogoutState.NONE);

    public void doLogout() {
        logoutState.setValue(LogoutState.ON_PROGRESS);
        // Deferred so that the use case's own clearing steps also run on the io thread.
        Disposable disposable = Completable.defer(() -> new SignOutUseCase().execute(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> logoutState.setValue(LogoutState.LOGOUT_COMPLETED),
                        error -> logoutState.setValue(LogoutState.LOGOUT_FAILED));
        addDisposable(disposable);
    }
}
