package app.user.dao;

import com.solnodex.data.database.AppDatabase_Impl;
import com.solnodex.data.user.entity.UserEntity;

import t7.m_2;
import t7.r_2;
import t7.s_2;

/**
 * Each write brackets its work with c(), then o() on success, and k() in finally, so k() always
 * runs.
 */
public final class UserDaoImpl extends UserDao {
    public final AppDatabase_Impl database;

    public final UserInsertAdapter insertAdapter;
    public final UserUpdater updateAdapter;
    public final UserDeleteAll deleteAdapter;


    public UserDaoImpl(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new UserInsertAdapter(database, 0);
        this.updateAdapter = new UserUpdater(database);
        this.deleteAdapter = new UserDeleteAll(database);
    }

    @Override
    public void insert(UserEntity user) {
        database.b();
        database.c();
        try {
            insertAdapter.h(user);
            database.o();
        } finally {
            database.k();
        }
    }

    @Override
    public void update(UserEntity user) {
        database.b();
        database.c();
        try {
            updateAdapter.f(user);
            database.o();
        } finally {
            database.k();
        }
    }

    @Override
    public void deleteAll() {
        database.b();
        // The statement is taken before c() and returned through d() in finally, even when
        // executing it throws.
        z7.f_2 _stmt = deleteAdapter.a();
        database.c();
        try {
            _stmt.l();
            database.o();
        } finally {
            database.k();
            deleteAdapter.d(_stmt);
        }
    }

    @Override
    public void upsert(UserEntity item) {
        // deleteAll and insert each run their own c()/o()/k() inside this outer one, so they nest
        // within it.
        this.database.c();
        try {
            super.upsert(item);
            this.database.o();
        } finally {
            this.database.k();
        }
    }

    @Override
    public ts.a_2 loadUser() {
        // Only the row with id 1 is ever read; a user stored under another id is never returned.
        final String _sql = "select * from UserEntity where id = 1";
        final m_2 statement = m_2.c(0, _sql);
        return new ts.a_2<>(new r_2(new UserLoader(this, statement)));
    }

    @Override
    public qs.f_2 observeUser() {
        final String sql = "select * from UserEntity where id = 1";
        final m_2 statement = m_2.c(0, sql);
        // The observed table name must match the table in the query. The nullable loader gives
        // null when there is no row rather than an error.
        return s_2.a(database, new String[]{"UserEntity"}, new UserNullableLoader(this, statement));
    }
}
