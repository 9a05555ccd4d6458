package app.cardmaster.dao;

import persistence.BaseDatabase;
import persistence.SharedStatement;

public final class CardMasterDeleteByIdQuery extends SharedStatement {
    public CardMasterDeleteByIdQuery(BaseDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // SQLite matches `id` to column `Id` regardless of case. The id goes at position 1.
        return "DELETE from CardMasterEntity Where id = (?)";
    }
}
