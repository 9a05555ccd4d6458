/*
 * Holds the signed-in user profile as observable state and restores a stored session when the app
 * starts. The constructor resolves a preference store and a lazily created session repository. If
 * the stored sign-in flag is set, it fetches the session on a background scheduler, maps it, and
 * delivers the result on the main thread to a consumer built on this instance, keeping the
 * observer in subscription. The static helpers persist or wipe sign-in data and publish a profile,
 * then call their callback.
 */
package com.melnenix.android.auth;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import cache.LocalCache;

import com.solnodex.data.database.AppDatabase;

import locator.ServiceLocator;

import disposables.DisposalHelper;

import errors.ErrorUtils;

import functions.DefaultFunctions;

import java.util.Objects;

import lazy.LazyValue;

import mainthread.MainThreadSchedulers;

import observers.CallbackObserver;

import operators.MappedSingle;
import operators.ObserveOnSingle;

import prefs.PreferenceStore;

import reactive.CompletionCallback;
import reactive.SingleSubscribable;
import reactive.SingleTask;
import reactive.TaskScheduler;

import schedulers.SchedulerPool;

import session.SessionRepository;

import user.AccountType;
import user.UserProfile;

public final class AppState {

  /**
   * Written with postValue, so it can be updated from any thread; observers receive the latest
   * profile on the main thread.
   */
  public final MutableLiveData<UserProfile> userState;
  public final PreferenceStore preferences;
  public final LazyValue<SessionRepository> sessionProvider;
  /**
   * Observer of the running session restore, kept so it can be disposed; it is null until the
   * constructor subscribes.
   */
  public CallbackObserver subscription;
  public final LifecycleObserver lifecycleObserver = new LifecycleObserver() {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void onAppProcessCreated() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackgrounded() {
    }
  };

  public enum AuthStatus {
    SIGNED_IN,
    SIGNED_OUT,
  }

  public AppState() {
    userState = new MutableLiveData<>();
    preferences = ServiceLocator.get(PreferenceStore.class, null, null);
    sessionProvider = ServiceLocator.inject(SessionRepository.class);

    // The default of FALSE covers an absent key, so a fresh install with nothing stored skips the
    // restore entirely.
    if (preferences.get("SignedIn_v1", Boolean.FALSE)) {
      CallbackObserver previous = subscription;
      if (previous != null) {
        DisposalHelper.dispose(previous);
      }

      // Restore the stored session; the result is delivered on the main thread.
      SingleTask session = sessionProvider.getValue().dataSource.fetch();
      SingleSubscribable source = new MappedSingle<>(session, androidx.browser.browseractions.a_2.c)
        .subscribeOn(SchedulerPool.background);
      TaskScheduler mainThread = MainThreadSchedulers.get();
      SessionUserConsumer onSuccess = new SessionUserConsumer(this);
      DefaultFunctions.MissingErrorHandler onError = DefaultFunctions.MISSING_ERROR_HANDLER;
      CallbackObserver observer = new CallbackObserver<>(onSuccess, onError);
      Objects.requireNonNull(observer, "observer is null");
      // A NullPointerException from subscribe is rethrown unchanged. Any other throwable first
      // goes to throwIfFatal, and if that returns it is wrapped as the cause of a new
      // NullPointerException.
      try {
        source.subscribe(new ObserveOnSingle.DeliveringObserver<>(observer, mainThread));
      } catch (NullPointerException e) {
        throw e;
      } catch (Throwable e) {
        ErrorUtils.throwIfFatal(e);
        NullPointerException npe = new NullPointerException("subscribeActual failed");
        npe.initCause(e);
        throw npe;
      }
      // Stored only after subscribe returns without throwing.
      subscription = observer;
    }

    ProcessLifecycleOwner.get().getLifecycle()
      .addObserver(lifecycleObserver);
  }

  /**
   * SIGNED_IN sets the flag that makes the next construction restore the session. SIGNED_OUT
   * clears the entire preference store, including that flag and IsGuest, then the local cache and
   * every database table. The callback runs synchronously after either branch, and a null status
   * throws from the switch.
   */
  public static void applySignState(AppState state, AppState.AuthStatus status, CompletionCallback then) {
    switch (status) {
      case SIGNED_IN:
        state.preferences.put("SignedIn_v1", true);
        break;

      case SIGNED_OUT:
        state.preferences.clear();
        ServiceLocator.get(LocalCache.class, null, null).clear();
        ServiceLocator.get(AppDatabase.class, null, null)
          .clearAllTables();
        break;
    }

    then.onComplete();
  }

  /**
   * IsGuest is true only for AccountType.GUEST. postValue delivers later on the main thread, so
   * then may run before observers see the new user.
   */
  public static void applyUserState(AppState state, UserProfile user, CompletionCallback then) {
    state.preferences.put("IsGuest", user.accountType == AccountType.GUEST);
    state.userState.postValue(user);
    then.onComplete();
  }
}
