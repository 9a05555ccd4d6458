/*
 * Implements WorkProgressDao over a Room work database, with each method running one write inside
 * its own transaction. The constructor builds one insertion adapter and two shared statements, all
 * tied to the same database. deleteAll and resetRunAttemptCount acquire a statement, bind it, run
 * it, and release it in finally so it can be reused. Every method first asserts that it is not
 * running inside a suspending transaction.
 */
package app.work.persistence;

import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.WorkProgress;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WorkProgressDaoImpl implements WorkProgressDao {
    public final WorkDatabase_Impl __db;
    public final WorkProgressInsertionAdapter __insertionAdapterOfWorkProgress;
    public final ResetRunAttemptCountQuery __preparedStmtOfResetRunAttemptCount;
    public final DeleteWorkProgressQuery __preparedStmtOfDeleteAll;

    @Override
    public final void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Without this mark, endTransaction rolls the work back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The release comes after endTransaction and also runs on failure, so the shared
            // statement is always returned for reuse.
            this.__preparedStmtOfDeleteAll.release(statement);
        }
    }

    @Override
    public final void insert(WorkProgress workProgress) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfWorkProgress.insert(workProgress);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void resetRunAttemptCount(String id) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfResetRunAttemptCount.acquire();
        // A null id binds NULL, and id = NULL matches no workspec row, so nothing is reset.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfResetRunAttemptCount.release(statement);
        }
    }

    public WorkProgressDaoImpl(WorkDatabase_Impl workDatabase) {
        this.__db = workDatabase;
        // All three helpers receive the same workDatabase, so their statements run within the
        // transactions this DAO opens on it.
        this.__insertionAdapterOfWorkProgress = new WorkProgressInsertionAdapter(workDatabase);
        this.__preparedStmtOfResetRunAttemptCount = new ResetRunAttemptCountQuery(workDatabase);
        this.__preparedStmtOfDeleteAll = new DeleteWorkProgressQuery(workDatabase);
    }
}
