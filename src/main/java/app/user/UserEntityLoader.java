/*
 * Builds a blank user record and returns an observable that upserts it through the user DAO.
 * ZipTask combines the upsert with an lp_2 task, and UserEntityFactory receives this loader.
 */
package app.user;

import com.solnodex.data.user.entity.UserEntity;

import app.user.dao.UserDao;

import factories.UserEntityFactory;

import io.appmetrica.analytics.impl.lp_2;

import tasks.CallableTask;
import tasks.ZipTask;

import observables.UserEntityObservable;

import user.ApiHolder;

import locator.ServiceLocator;

public final class UserEntityLoader extends BaseRepositoryHolder {
    public final ApiHolder userService = (ApiHolder) ServiceLocator.get(ApiHolder.class);

    public final UserEntityObservable saveUserEntity() {
        UserEntity userEntity = new UserEntity();
        userEntity.firstName = "";
        userEntity.lastName = "";
        userEntity.email = "";
        userEntity.phone = "";
        // New records start with accountType and status set to 1, and the name and contact fields
        // are empty strings rather than null.
        userEntity.accountType = 1;
        userEntity.status = 1;
        UserDao userDao = userService.userDao;
        return new UserEntityObservable(new ZipTask(new CallableTask(() -> userDao.upsert(userEntity)), new lp_2(userEntity, 1)), new UserEntityFactory(this));
    }
}
