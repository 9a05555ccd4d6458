/*
 * Binds one card instance entity onto a Room INSERT OR ABORT statement over all 23 columns of the
 * CardInstanceEntity table, so a constraint conflict such as an already stored key aborts the
 * statement and leaves the existing row alone. Room's EntityInsertionAdapter asks createQuery for
 * the SQL and then calls bind once per entity it inserts. Strings and Integers map straight
 * across, Booleans become 0, 1 or NULL, and the two list fields are each flattened into one string
 * by IoUtils.joinWithComma.
 */
package app.teldarel;

import com.solnodex.data.cardinstance.entities.CardInstanceEntity;
import com.solnodex.data.database.AppDatabase_Impl;
import io.util.IoUtils;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class CardInstanceInsertOrAbortAdapter extends EntityInsertionAdapter {
    /**
     * Owning DAO; bind uses it only to reach the __converters field before joining the list
     * columns.
     */
    public final CardInstanceDaoImpl dao;

    @Override
    public final String createQuery() {
        // Placeholders are positional: bind index n fills the nth column listed here, so Id is 1
        // and Metadata is 23, and any added or reordered column needs both places changed
        // together.
        return "INSERT OR ABORT INTO `CardInstanceEntity` (`Id`,`SecId`,`CardMasterId`,`CardOwnerId`,`Expiry`,`Synced`,`SharingAllowed`,`SharingMaxLevel`,`ProtocolType`,`ProtocolVersion`,`Envelope`,`Certificates`,`Signature`,`Name`,`IconUrl`,`IconRaw`,`DisplaySettings_BackgroundColor`,`Categories`,`IsFavorite`,`IssueOrigin`,`Status`,`Type`,`Metadata`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public CardInstanceInsertOrAbortAdapter(CardInstanceDaoImpl cardInstanceDao, AppDatabase_Impl appDatabase) {
        // The base class keeps the database and handles preparing and reusing the compiled
        // statement.
        super(appDatabase);
        this.dao = cardInstanceDao;
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        // Room hands the entity over as Object; passing any other type fails here with
        // ClassCastException before anything is bound.
        CardInstanceEntity cardInstanceEntity = (CardInstanceEntity) obj;
        String id = cardInstanceEntity.Id;
        // Every nullable field follows this pattern: a null value goes through bindNull so the
        // column stores SQL NULL, and only non-null values reach bindString or bindLong.
        if (id == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, id);
        }
        String secId = cardInstanceEntity.SecId;
        if (secId == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, secId);
        }
        String cardMasterId = cardInstanceEntity.CardMasterId;
        if (cardMasterId == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, cardMasterId);
        }
        String cardOwnerId = cardInstanceEntity.CardOwnerId;
        if (cardOwnerId == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, cardOwnerId);
        }
        String expiry = cardInstanceEntity.Expiry;
        if (expiry == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, expiry);
        }
        // Booleans are stored as 0/1
        Boolean synced = cardInstanceEntity.Synced;
        // A null Boolean stays NULL rather than becoming 0, so an unknown Synced value stays
        // distinguishable from false.
        Integer syncedValue = synced == null ? null : Integer.valueOf(synced.booleanValue() ? 1 : 0);
        if (syncedValue == null) {
            sqliteStatement.bindNull(6);
        } else {
            // The int is widened to long because the statement's integer binding takes only long
            // values.
            sqliteStatement.bindLong(6, syncedValue.intValue());
        }
        Boolean sharingAllowed = cardInstanceEntity.SharingAllowed;
        Integer sharingAllowedValue = sharingAllowed == null ? null : Integer.valueOf(sharingAllowed.booleanValue() ? 1 : 0);
        if (sharingAllowedValue == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindLong(7, sharingAllowedValue.intValue());
        }
        // Integer columns keep their exact value; for example a SharingMaxLevel of 3 is stored as
        // 3, and null is stored as NULL.
        Integer sharingMaxLevel = cardInstanceEntity.SharingMaxLevel;
        if (sharingMaxLevel == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindLong(8, sharingMaxLevel.intValue());
        }
        Integer protocolType = cardInstanceEntity.ProtocolType;
        if (protocolType == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindLong(9, protocolType.intValue());
        }
        String protocolVersion = cardInstanceEntity.ProtocolVersion;
        if (protocolVersion == null) {
            sqliteStatement.bindNull(10);
        } else {
            sqliteStatement.bindString(10, protocolVersion);
        }
        String envelope = cardInstanceEntity.Envelope;
        if (envelope == null) {
            sqliteStatement.bindNull(11);
        } else {
            sqliteStatement.bindString(11, envelope);
        }
        List<String> certificates = cardInstanceEntity.Certificates;
        // getClass is called only for its effect: it throws NullPointerException if the DAO's
        // __converters is null, while the conversion itself is the static IoUtils.joinWithComma
        // call.
        this.dao.__converters.getClass();
        String certificatesValue = IoUtils.joinWithComma(certificates);
        // When joinWithComma returns null the column is stored as NULL; otherwise the whole list
        // goes into the single Certificates text column.
        if (certificatesValue == null) {
            sqliteStatement.bindNull(12);
        } else {
            sqliteStatement.bindString(12, certificatesValue);
        }
        String signature = cardInstanceEntity.Signature;
        if (signature == null) {
            sqliteStatement.bindNull(13);
        } else {
            sqliteStatement.bindString(13, signature);
        }
        String name = cardInstanceEntity.Name;
        if (name == null) {
            sqliteStatement.bindNull(14);
        } else {
            sqliteStatement.bindString(14, name);
        }
        String iconUrl = cardInstanceEntity.IconUrl;
        if (iconUrl == null) {
            sqliteStatement.bindNull(15);
        } else {
            sqliteStatement.bindString(15, iconUrl);
        }
        String iconRaw = cardInstanceEntity.IconRaw;
        if (iconRaw == null) {
            sqliteStatement.bindNull(16);
        } else {
            sqliteStatement.bindString(16, iconRaw);
        }
        String backgroundColor = cardInstanceEntity.DisplaySettings_BackgroundColor;
        if (backgroundColor == null) {
            sqliteStatement.bindNull(17);
        } else {
            sqliteStatement.bindString(17, backgroundColor);
        }
        // Categories is a raw ArrayList, so its element type is not checked at compile time before
        // it is joined into one string.
        ArrayList categories = cardInstanceEntity.Categories;
        this.dao.__converters.getClass();
        String categoriesValue = IoUtils.joinWithComma(categories);
        if (categoriesValue == null) {
            sqliteStatement.bindNull(18);
        } else {
            sqliteStatement.bindString(18, categoriesValue);
        }
        Boolean isFavorite = cardInstanceEntity.IsFavorite;
        // Same mapping as Synced with the ternary reversed: TRUE gives 1, FALSE gives 0, null
        // gives NULL.
        Integer isFavoriteValue = isFavorite != null ? Integer.valueOf(isFavorite.booleanValue() ? 1 : 0) : null;
        if (isFavoriteValue == null) {
            sqliteStatement.bindNull(19);
        } else {
            sqliteStatement.bindLong(19, isFavoriteValue.intValue());
        }
        Integer issueOrigin = cardInstanceEntity.IssueOrigin;
        if (issueOrigin == null) {
            sqliteStatement.bindNull(20);
        } else {
            sqliteStatement.bindLong(20, issueOrigin.intValue());
        }
        Integer status = cardInstanceEntity.Status;
        if (status == null) {
            sqliteStatement.bindNull(21);
        } else {
            sqliteStatement.bindLong(21, status.intValue());
        }
        Integer type = cardInstanceEntity.Type;
        if (type == null) {
            sqliteStatement.bindNull(22);
        } else {
            sqliteStatement.bindLong(22, type.intValue());
        }
        String metadata = cardInstanceEntity.Metadata;
        if (metadata == null) {
            sqliteStatement.bindNull(23);
        } else {
            // Metadata fills the last placeholder, 23, completing the one-to-one match with the
            // column list in createQuery.
            sqliteStatement.bindString(23, metadata);
        }
    }
}
