package user;

import app.user.dao.UserDao;

/**
 * Holds the local user store. Koin builds it on AppDatabase.userDao() (app/util/ItemRepoFactory).
 */
public class ApiHolder {
    public final UserDao api;
    public final UserDao userDao;

    public ApiHolder(UserDao userDao) {
        this.api = userDao;
        this.userDao = userDao;
    }
}
