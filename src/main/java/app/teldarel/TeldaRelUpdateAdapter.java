package app.teldarel;

import com.solnodex.data.cardinstance.entities.TeldaRelEntity;

import t7.d_2;
import t7.k_2;
import z7.f_2;

public final class TeldaRelUpdateAdapter extends d_2 {
    @Override
    public String c() {
        // With UPDATE OR REPLACE, if the new values collide with another row's unique key, SQLite
        // deletes that row before applying the update.
        final String _query = "UPDATE OR REPLACE `TeldaRelEntity` SET `UID` = ?,`CardInstanceId` = ?,`CardInstanceIdSec` = ?,`RepresentationType` = ?,`RepresentationSubType` = ?,`Protocol` = ?,`Value` = ?,`Metadata` = ? WHERE `UID` = ?";
        return _query;
    }

    @Override
    public void e(final f_2 statement, final Object entity) {
        // Positions 1 to 8 follow the SET list in the same field order as the insert adapter.
        final TeldaRelEntity value = (TeldaRelEntity) entity;
        if (value.version == null) {
            statement.g0(1);
        } else {
            statement.N(1, value.version);
        }
        if (value.id == null) {
            statement.g0(2);
        } else {
            statement.N(2, value.id);
        }
        if (value.cardId == null) {
            statement.g0(3);
        } else {
            statement.N(3, value.cardId);
        }
        if (value.sequence == null) {
            statement.g0(4);
        } else {
            statement.U(4, value.sequence.intValue());
        }
        if (value.recipient == null) {
            statement.g0(5);
        } else {
            statement.N(5, value.recipient);
        }
        if (value.state == null) {
            statement.g0(6);
        } else {
            statement.U(6, value.state.intValue());
        }
        if (value.sentAt == null) {
            statement.g0(7);
        } else {
            statement.N(7, value.sentAt);
        }
        if (value.note == null) {
            statement.g0(8);
        } else {
            statement.N(8, value.note);
        }
        // Position 9 fills WHERE UID with version, the same value written to UID at position 1.
        // The row is therefore found by its current key, and that key is left unchanged.
        if (value.version == null) {
            statement.g0(9);
        } else {
            statement.N(9, value.version);
        }
    }

    public TeldaRelUpdateAdapter(final k_2 db) {
        super(db);
    }
}
