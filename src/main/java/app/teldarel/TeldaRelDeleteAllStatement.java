package app.teldarel;

import t7.k_2;
import t7.u_2;

public final class TeldaRelDeleteAllStatement extends u_2 {
    public TeldaRelDeleteAllStatement(final k_2 db) {
        super(db);
    }

    @Override
    public String c() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE from TeldaRelEntity";
        return _query;
    }
}
