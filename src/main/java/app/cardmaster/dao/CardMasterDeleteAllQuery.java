package app.cardmaster.dao;

import persistence.BaseDatabase;
import persistence.SharedStatement;

public final class CardMasterDeleteAllQuery extends SharedStatement {
    public CardMasterDeleteAllQuery(BaseDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // No WHERE clause, so every CardMasterEntity row is removed.
        return "DELETE from CardMasterEntity";
    }
}
