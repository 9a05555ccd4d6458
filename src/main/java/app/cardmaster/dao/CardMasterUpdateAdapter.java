/*
 * Binds one CardMasterEntity into an UPDATE OR IGNORE statement that rewrites all 17 columns of
 * the row whose Id equals the entity's id. Room's EntityDeletionOrUpdateAdapter compiles
 * createQuery once, calls bind per entity and executes, adding up the changed-row counts. Field
 * handling matches the insert adapters: absent values become NULL, Integers are widened to long,
 * and the three list fields are flattened with IoUtils.joinWithComma via the owning dao's
 * converter. An entity whose id matches no row changes nothing and adds 0 to the count.
 */
package app.cardmaster.dao;

import com.solnodex.data.cardmaster.entities.CardMasterEntity;
import com.solnodex.data.database.AppDatabase_Impl;

import io.util.IoUtils;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CardMasterUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Owning DAO; bind reads only its converter.
     */
    public final CardMasterDaoImpl dao;

    public CardMasterUpdateAdapter(CardMasterDaoImpl cardMasterDao2, AppDatabase_Impl appDatabase_Impl) {
        super(appDatabase_Impl);
        this.dao = cardMasterDao2;
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        // Positions 1 to 17 fill the SET list in createQuery's order and position 18 fills the
        // WHERE clause, so exactly 18 values must be bound.
        CardMasterEntity cardMasterEntity = (CardMasterEntity) obj;
        // Id is also written into the Id column; it is the same value the WHERE clause matched, so
        // the key of the row does not change.
        if (cardMasterEntity.id == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, cardMasterEntity.id);
        }
        if (cardMasterEntity.name == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, cardMasterEntity.name);
        }
        if (cardMasterEntity.description == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, cardMasterEntity.description);
        }
        if (cardMasterEntity.iconUrl == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, cardMasterEntity.iconUrl);
        }
        if (cardMasterEntity.iconRaw == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, cardMasterEntity.iconRaw);
        }
        if (cardMasterEntity.displaySettingsBackgroundColor == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, cardMasterEntity.displaySettingsBackgroundColor);
        }
        if (cardMasterEntity.countryCode == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindString(7, cardMasterEntity.countryCode);
        }
        if (cardMasterEntity.cardInstancesCount == null) {
            sqliteStatement.bindNull(8);
        } else {
            // Integers go in as long, so a count of 5 is bound as 5L at position 8; null stays
            // NULL rather than 0.
            sqliteStatement.bindLong(8, cardMasterEntity.cardInstancesCount.intValue());
        }
        if (cardMasterEntity.type == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindLong(9, cardMasterEntity.type.intValue());
        }
        if (cardMasterEntity.organizationId == null) {
            sqliteStatement.bindNull(10);
        } else {
            sqliteStatement.bindString(10, cardMasterEntity.organizationId);
        }
        if (cardMasterEntity.iconAttachmentId == null) {
            sqliteStatement.bindNull(11);
        } else {
            sqliteStatement.bindString(11, cardMasterEntity.iconAttachmentId);
        }
        IoUtils ioUtils = this.dao.converter;
        // getClass() only forces a NullPointerException if the converter is missing; joinWithComma
        // is static.
        ioUtils.getClass();
        String joinWithComma = IoUtils.joinWithComma(cardMasterEntity.categories);
        if (joinWithComma == null) {
            sqliteStatement.bindNull(12);
        } else {
            sqliteStatement.bindString(12, joinWithComma);
        }
        ioUtils.getClass();
        joinWithComma = IoUtils.joinWithComma(cardMasterEntity.permissions);
        if (joinWithComma == null) {
            sqliteStatement.bindNull(13);
        } else {
            sqliteStatement.bindString(13, joinWithComma);
        }
        if (cardMasterEntity.entityRecord == null) {
            sqliteStatement.bindNull(14);
        } else {
            sqliteStatement.bindString(14, cardMasterEntity.entityRecord);
        }
        joinWithComma = IoUtils.joinWithComma(cardMasterEntity.roles);
        if (joinWithComma == null) {
            sqliteStatement.bindNull(15);
        } else {
            sqliteStatement.bindString(15, joinWithComma);
        }
        if (cardMasterEntity.issueOrigin == null) {
            sqliteStatement.bindNull(16);
        } else {
            sqliteStatement.bindLong(16, cardMasterEntity.issueOrigin.intValue());
        }
        if (cardMasterEntity.metadata == null) {
            sqliteStatement.bindNull(17);
        } else {
            sqliteStatement.bindString(17, cardMasterEntity.metadata);
        }
        // The id is bound a second time for the WHERE clause.
        if (cardMasterEntity.id == null) {
            // A null id binds NULL here, and Id = NULL is never true in SQL, so such an entity
            // updates no row.
            sqliteStatement.bindNull(18);
        } else {
            sqliteStatement.bindString(18, cardMasterEntity.id);
        }
    }

    @Override
    public final String createQuery() {
        // OR IGNORE means a constraint violation during this update leaves that row unchanged
        // without raising an error, and the returned count simply does not include it.
        return "UPDATE OR IGNORE `CardMasterEntity` SET `Id` = ?,`Name` = ?,`Description` = ?,`IconUrl` = ?,`IconRaw` = ?,`DisplaySettingsBackgroundColor` = ?,`CountryCode` = ?,`CardInstancesCount` = ?,`Type` = ?,`OrganizationID` = ?,`IconAttachmentID` = ?,`Categories` = ?,`Permissions` = ?,`EntityRecord` = ?,`Roles` = ?,`IssueOrigin` = ?,`Metadata` = ? WHERE `Id` = ?";
    }
}
