/*
 * Tells Room how to update one TeldaRelEntity by key. createQuery gives an UPDATE that rewrites
 * all eight columns of the row whose UID matches, and bind fills the nine placeholders from the
 * entity's fields.
 */
package app.teldarel;

import com.solnodex.data.cardinstance.entities.TeldaRelEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TeldaRelUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public String createQuery() {
        // With OR REPLACE, if the new values would violate a uniqueness constraint, SQLite deletes
        // the conflicting rows and completes the update instead of failing. An entity whose UID
        // matches no row changes nothing.
        final String _query = "UPDATE OR REPLACE `TeldaRelEntity` SET `UID` = ?,`CardInstanceId` = ?,`CardInstanceIdSec` = ?,`RepresentationType` = ?,`RepresentationSubType` = ?,`Protocol` = ?,`Value` = ?,`Metadata` = ? WHERE `UID` = ?";
        return _query;
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Object entity) {
        final TeldaRelEntity value = (TeldaRelEntity) entity;
        // Positions 1 to 8 are bound exactly as in TeldaRelInsertAdapter, with representationType
        // and protocol as longs and the rest as strings.
        if (value.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.id);
        }
        if (value.instanceId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.instanceId);
        }
        if (value.instanceIdSec == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.instanceIdSec);
        }
        if (value.representationType == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, value.representationType.intValue());
        }
        if (value.representationSubType == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.representationSubType);
        }
        if (value.protocol == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, value.protocol.intValue());
        }
        if (value.value == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.value);
        }
        if (value.metadata == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.metadata);
        }
        // Position 9 fills WHERE UID with id, the same value written to UID at position 1.
        // The row is therefore found by its current key, and that key is left unchanged.
        if (value.id == null) {
            // A null id binds NULL here, and since UID = NULL is never true, such an entity
            // updates no row.
            statement.bindNull(9);
        } else {
            statement.bindString(9, value.id);
        }
    }

    public TeldaRelUpdateAdapter(final RoomDatabase db) {
        super(db);
    }
}
