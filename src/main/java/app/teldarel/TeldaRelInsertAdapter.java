package app.teldarel;

import com.solnodex.data.cardinstance.entities.TeldaRelEntity;

import t7.d_2;
import t7.k_2;
import z7.f_2;

public final class TeldaRelInsertAdapter extends d_2 {
    @Override
    public String c() {
        // With OR ABORT, a constraint conflict fails this statement and undoes only its own
        // changes. Earlier statements in the same transaction stay in place.
        final String _query = "INSERT OR ABORT INTO `TeldaRelEntity` (`UID`,`CardInstanceId`,`CardInstanceIdSec`,`RepresentationType`,`RepresentationSubType`,`Protocol`,`Value`,`Metadata`) VALUES (?,?,?,?,?,?,?,?)";
        return _query;
    }

    @Override
    public void e(final f_2 statement, final Object entity) {
        // Bind positions follow the column list in c(). Fields map as version to UID, id to
        // CardInstanceId, cardId to CardInstanceIdSec, sequence to RepresentationType, recipient
        // to RepresentationSubType, state to Protocol, sentAt to Value and note to Metadata.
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
            // sequence and state are bound as int; all other fields are bound as strings.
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
    }

    public TeldaRelInsertAdapter(final k_2 db) {
        super(db);
    }
}
