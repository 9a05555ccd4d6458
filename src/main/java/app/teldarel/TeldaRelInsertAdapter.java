/*
 * Tells Room how to insert one TeldaRelEntity. createQuery gives the INSERT with eight
 * placeholders, and bind fills them from the entity's fields for each entity that
 * EntityInsertionAdapter inserts.
 */
package app.teldarel;

import com.solnodex.data.cardinstance.entities.TeldaRelEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TeldaRelInsertAdapter extends EntityInsertionAdapter {
    @Override
    public String createQuery() {
        // With OR ABORT, a row that breaks a uniqueness or other constraint makes SQLite abort
        // this statement and raise an error. Earlier changes in the same transaction are kept, and
        // a row that conflicts with an existing key fails rather than replacing it.
        final String _query = "INSERT OR ABORT INTO `TeldaRelEntity` (`UID`,`CardInstanceId`,`CardInstanceIdSec`,`RepresentationType`,`RepresentationSubType`,`Protocol`,`Value`,`Metadata`) VALUES (?,?,?,?,?,?,?,?)";
        return _query;
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Object entity) {
        // Bind positions follow the column list in createQuery().
        final TeldaRelEntity value = (TeldaRelEntity) entity;
        // A null field is bound as SQL NULL, not skipped, so a column default is not applied.
        // Example: an entity whose metadata is null stores NULL in Metadata.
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
            // representationType and protocol are bound as int; all other fields are bound as
            // strings.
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
            // Example: protocol 2 binds the long 2 at position 6.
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
    }

    /**
     * The database passed here is the one this adapter prepares its statement against.
     */
    public TeldaRelInsertAdapter(final RoomDatabase db) {
        super(db);
    }
}
