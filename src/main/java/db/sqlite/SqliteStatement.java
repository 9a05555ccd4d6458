package db.sqlite;

/**
 * A compiled statement that inserts or updates rows.
 */
public interface SqliteStatement {

    /** Returns the new row ID, or -1 if no row was inserted. */
    long insert();

    /** Returns the number of rows changed. */
    int update();
}
