package app.user.dao;

import t7.k_2;
import t7.u_2;

public final class UserDeleteAll extends u_2 {

    public UserDeleteAll(k_2 database) {
        super(database);
    }

    @Override
    public String c() {
        // With no WHERE clause, every row is removed whatever its id.
        return "DELETE FROM UserEntity";
    }
}
