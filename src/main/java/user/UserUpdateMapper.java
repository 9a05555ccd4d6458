/*
 * Merges a partial user update into a loaded UserEntity and yields the Completable that stores it.
 * The entity is changed in place, and each non-null field of UserUpdate overwrites its match, an
 * empty string included. With at least one change, the result wraps a CardTaskRunnable over the
 * dao and user. Otherwise it is an already completed Completable.
 */
package user;

import com.solnodex.data.user.entity.UserEntity;
import com.melnenix.android.cards.repo.CardTaskRunnable;

import io.reactivex.rxjava3.core.Completable;

import app.user.dao.UserDao;

import io.reactivex.rxjava3.functions.Function;

import profile.UserUpdate;

public final class UserUpdateMapper implements Function {
    public final ApiHolder dataSource;
    public final UserUpdate updatedInfo;

    public UserUpdateMapper(ApiHolder database, UserUpdate update) {
        this.dataSource = database;
        this.updatedInfo = update;
    }

    @Override
    public final Object apply(Object entity) {
        UserEntity user2 = (UserEntity) entity;
        UserUpdate update = this.updatedInfo;
        // Copy every non-null value; store the user only if something changed.
        boolean shouldUpdate = false;
        String firstName = update.firstName;
        if (firstName != null) {
            user2.firstName = firstName;
            shouldUpdate = true;
        }
        String lastName = update.lastName;
        if (lastName != null) {
            user2.lastName = lastName;
            shouldUpdate = true;
        }
        String str = update.email;
        if (str != null) {
            user2.email = str;
            shouldUpdate = true;
        }

        if (shouldUpdate) {
            UserDao repo = this.dataSource.api;
            CardTaskRunnable callable = new CardTaskRunnable(1, repo, user2);
            // fromAction runs nothing until subscribed. For example, an update with only email set
            // copies the email and returns this store action.
            return Completable.fromAction(callable);
        }
        return Completable.complete();
    }
}
