package app.teldarel;

import t7.k_2;
import t7.u_2;

public final class TeldaRelDeleteByInstanceStatement extends u_2 {
    public TeldaRelDeleteByInstanceStatement(final k_2 db) {
        super(db);
    }

    @Override
    public String c() {
        // A row matches if either column equals its own parameter. The two parameters are bound
        // separately.
        final String _query = "delete from TeldaRelEntity where CardInstanceId=? OR CardInstanceIdSec=?";
        return _query;
    }
}
