/*
 * Binds one CardMasterEntity into a 17-placeholder INSERT OR ABORT statement for Room's
 * EntityInsertionAdapter, which compiles createQuery once and calls bind before each execution.
 * The owning dao supplies the IoUtils converter, and the categories, permissions and roles lists
 * are each flattened into one string with IoUtils.joinWithComma before binding. Every field,
 * including the Integer ones, becomes SQL NULL when absent. A constraint conflict makes SQLite
 * abort the statement, so the insert fails with an exception rather than replacing or skipping the
 * existing row.
 */
package app.cardmaster.dao;

import com.solnodex.data.cardmaster.entities.CardMasterEntity;
import com.solnodex.data.database.AppDatabase_Impl;

import io.util.IoUtils;

import java.util.List;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CardMasterInsertOrAbortAdapter extends EntityInsertionAdapter {
    /**
     * Owning DAO; bind reads only its converter field, and the adapter keeps no other state.
     */
    public final CardMasterDaoImpl dao;

    public CardMasterInsertOrAbortAdapter(CardMasterDaoImpl cardMasterDao2, AppDatabase_Impl appDatabase_Impl) {
        super(appDatabase_Impl);
        this.dao = cardMasterDao2;
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object object) {
        CardMasterEntity cardMasterEntity = (CardMasterEntity) object;
        String string = cardMasterEntity.id;
        // Each value is null-checked first because the platform's bindString rejects null;
        // bindNull stores SQL NULL instead.
        if (string == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, string);
        }
        string = cardMasterEntity.name;
        if (string == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, string);
        }
        string = cardMasterEntity.description;
        if (string == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, string);
        }
        string = cardMasterEntity.iconUrl;
        if (string == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, string);
        }
        string = cardMasterEntity.iconRaw;
        if (string == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, string);
        }
        string = cardMasterEntity.displaySettingsBackgroundColor;
        if (string == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, string);
        }
        string = cardMasterEntity.countryCode;
        if (string == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindString(7, string);
        }
        // Integers are unboxed and widened for bindLong, so a count of 3 is bound as 3L at
        // position 8, while a null count stays NULL rather than 0.
        Integer num = cardMasterEntity.cardInstancesCount;
        if (num == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindLong(8, num.intValue());
        }
        num = cardMasterEntity.type;
        if (num == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindLong(9, num.intValue());
        }
        string = cardMasterEntity.organizationId;
        if (string == null) {
            sqliteStatement.bindNull(10);
        } else {
            sqliteStatement.bindString(10, string);
        }
        string = cardMasterEntity.iconAttachmentId;
        if (string == null) {
            sqliteStatement.bindNull(11);
        } else {
            sqliteStatement.bindString(11, string);
        }
        IoUtils ioUtils = this.dao.converter;
        List listEntity = cardMasterEntity.categories;
        // getClass() only forces a NullPointerException when the dao has no converter; the join
        // itself is a static call on IoUtils.
        ioUtils.getClass();
        string = IoUtils.joinWithComma(listEntity);
        if (string == null) {
            sqliteStatement.bindNull(12);
        } else {
            sqliteStatement.bindString(12, string);
        }
        listEntity = cardMasterEntity.permissions;
        ioUtils.getClass();
        string = IoUtils.joinWithComma(listEntity);
        if (string == null) {
            sqliteStatement.bindNull(13);
        } else {
            sqliteStatement.bindString(13, string);
        }
        string = cardMasterEntity.entityRecord;
        if (string == null) {
            sqliteStatement.bindNull(14);
        } else {
            sqliteStatement.bindString(14, string);
        }
        // Roles are joined the same way; the converter was already null-checked above, so no
        // getClass call is repeated here.
        string = IoUtils.joinWithComma(cardMasterEntity.roles);
        if (string == null) {
            sqliteStatement.bindNull(15);
        } else {
            sqliteStatement.bindString(15, string);
        }
        num = cardMasterEntity.issueOrigin;
        if (num == null) {
            sqliteStatement.bindNull(16);
        } else {
            sqliteStatement.bindLong(16, num.intValue());
        }
        string = cardMasterEntity.metadata;
        if (string == null) {
            sqliteStatement.bindNull(17);
        } else {
            sqliteStatement.bindString(17, string);
        }
    }

    @Override
    public final String createQuery() {
        // The 17 quoted columns pair positionally with the 17 placeholders; OR ABORT rolls back
        // this statement's own changes on a conflict and reports an error.
        return "INSERT OR ABORT INTO `CardMasterEntity` (`Id`,`Name`,`Description`,`IconUrl`,`IconRaw`,`DisplaySettingsBackgroundColor`,`CountryCode`,`CardInstancesCount`,`Type`,`OrganizationID`,`IconAttachmentID`,`Categories`,`Permissions`,`EntityRecord`,`Roles`,`IssueOrigin`,`Metadata`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
