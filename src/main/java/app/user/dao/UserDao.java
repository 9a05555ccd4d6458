/*
 * Declares the stored-user reads and writes, and builds upsert from deleteAll followed by insert.
 */
package app.user.dao;

import com.solnodex.data.user.entity.UserEntity;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

public abstract class UserDao {

    public abstract Single<UserEntity> loadUser();

    public abstract Flowable<UserEntity> observeUser();

    public abstract void insert(UserEntity user);

    public abstract void deleteAll();

    // Replaces any stored user with the given one.
    public void upsert(UserEntity item) {
        // The delete must run first; in the other order the freshly inserted user would be removed
        // along with the rest.
        deleteAll();
        insert(item);
    }

    public abstract void update(UserEntity user);
}
