/*
 * Adapts an Android SQLiteStatement to the SqliteStatement interface. Argument binding comes from
 * the FrameworkSQLiteProgram superclass; insert returns executeInsert's row ID and update returns
 * the affected row count.
 */
package db.statement;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

import db.sqlite.SqliteStatement;

/**
 * A wrapper around {@link SQLiteStatement}.
 */
public final class StatementWrapper extends FrameworkSQLiteProgram implements SqliteStatement {

    public final SQLiteStatement statement;

    public StatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public long insert() {
        return statement.executeInsert();
    }

    @Override
    public int update() {
        return statement.executeUpdateDelete();
    }

}
