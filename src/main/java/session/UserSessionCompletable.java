/*
 * Applies a user to the session when subscribed: stores under IsGuest whether the account type is
 * GUEST, passes the user to userLiveData's i, then completes. The user must be non-null, since its
 * accountType is read first.
 */
package session;

import completable.Completable;

import core.CompletableAction;

import model.ApiResult;
import model.UserType;

public final class UserSessionCompletable implements CompletableAction {
    public final ApiResult user;
    public final SessionManager sessionManager;

    public UserSessionCompletable(SessionManager sessionManager, ApiResult user) {
        this.sessionManager = sessionManager;
        this.user = user;
    }

    @Override
    public final void subscribe(Completable.Emitter emitter) {
        SessionManager instance = this.sessionManager;
        ApiResult user = this.user;
        instance.analytics.putBoolean("IsGuest", user.accountType == UserType.GUEST);
        instance.userLiveData.i(user);
        emitter.onComplete();
    }
}
