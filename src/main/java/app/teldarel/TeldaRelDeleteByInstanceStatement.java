/*
 * Gives Room the SQL for deleting TeldaRelEntity rows whose CardInstanceId or CardInstanceIdSec
 * equals a bound value. Callers fill placeholders 1 and 2.
 */
package app.teldarel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TeldaRelDeleteByInstanceStatement extends SharedSQLiteStatement {
    public TeldaRelDeleteByInstanceStatement(final RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        final String _query = "delete from TeldaRelEntity where CardInstanceId=? OR CardInstanceIdSec=?";
        return _query;
    }
}
