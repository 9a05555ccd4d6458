/*
 * Hands a loaded profile to the manager's userLiveData. postValue queues it for the main thread,
 * so accept may run on any thread.
 */
package session;

import api.ApiResult;

import io.reactivex.rxjava3.functions.Consumer;

public final class UserChangeConsumer implements Consumer {
    public final SessionManager manager;

    public UserChangeConsumer(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object t) {
        SessionManager instance = this.manager;
        ApiResult user = (ApiResult) t;
        instance.userLiveData.postValue(user);
    }
}
