/*
 * Runs a bound Room query and maps each result row onto a newly created CardMasterEntity,
 * returning all of them as a list in cursor order. At each call the owning dao provides the
 * database and the IoUtils converter, and the statement remains held until finalize releases it,
 * so the callable can be executed more than once. Columns are located by name; scalar values keep
 * SQL NULL as null, and the comma-joined Categories, Permissions and Roles text is split into
 * lists through IoUtils.splitNonEmpty.
 */
package app.cardmaster.dao;

import android.database.Cursor;

import com.solnodex.data.cardmaster.entities.CardMasterEntity;
import com.solnodex.data.database.AppDatabase_Impl;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import io.util.IoUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

// Reads every row of the statement's result into a CardMasterEntity.
public final class CardMastersReadCallable implements Callable {
    /**
     * Query whose arguments were bound before construction; call executes it each time and
     * finalize releases it.
     */
    public final RoomSQLiteQuery _statement;

    /**
     * Source of the database and converter, read at the start of every call.
     */
    public final CardMasterDaoImpl dao;

    public CardMastersReadCallable(CardMasterDaoImpl cardMasterDao2, RoomSQLiteQuery roomStatement) {
        this.dao = cardMasterDao2;
        this._statement = roomStatement;
    }

    @Override
    public final Object call() throws Exception {
        AppDatabase_Impl appDatabase_Impl = dao.database;
        IoUtils ioUtils = dao.converter;
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal is passed.
        Cursor query = DBUtil.query(appDatabase_Impl, _statement, false, null);
        try {
            // Resolving all 17 indexes before the loop means one name lookup per column per call;
            // any absent column throws here, before any entity is built.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "Id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "Name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "Description");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "IconUrl");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "IconRaw");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "DisplaySettingsBackgroundColor");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "CountryCode");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "CardInstancesCount");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "Type");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "OrganizationID");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "IconAttachmentID");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "Categories");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "Permissions");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "EntityRecord");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "Roles");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "IssueOrigin");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "Metadata");
            // Capacity comes from the row count; with zero rows the list is returned empty.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                CardMasterEntity cardMasterEntity = new CardMasterEntity();
                // The null checks matter most for the Integer fields: getInt returns 0 on a NULL
                // column, so without them a missing value would read as 0.
                if (query.isNull(columnIndexOrThrow)) {
                    cardMasterEntity.id = null;
                } else {
                    cardMasterEntity.id = query.getString(columnIndexOrThrow);
                }
                if (query.isNull(columnIndexOrThrow2)) {
                    cardMasterEntity.name = null;
                } else {
                    cardMasterEntity.name = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    cardMasterEntity.description = null;
                } else {
                    cardMasterEntity.description = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    cardMasterEntity.iconUrl = null;
                } else {
                    cardMasterEntity.iconUrl = query.getString(columnIndexOrThrow4);
                }
                if (query.isNull(columnIndexOrThrow5)) {
                    cardMasterEntity.iconRaw = null;
                } else {
                    cardMasterEntity.iconRaw = query.getString(columnIndexOrThrow5);
                }
                if (query.isNull(columnIndexOrThrow6)) {
                    cardMasterEntity.displaySettingsBackgroundColor = null;
                } else {
                    cardMasterEntity.displaySettingsBackgroundColor = query.getString(columnIndexOrThrow6);
                }
                if (query.isNull(columnIndexOrThrow7)) {
                    cardMasterEntity.countryCode = null;
                } else {
                    cardMasterEntity.countryCode = query.getString(columnIndexOrThrow7);
                }
                if (query.isNull(columnIndexOrThrow8)) {
                    cardMasterEntity.cardInstancesCount = null;
                } else {
                    // For example a stored 12 is read as int 12 and boxed with Integer.valueOf.
                    cardMasterEntity.cardInstancesCount = Integer.valueOf(query.getInt(columnIndexOrThrow8));
                }
                if (query.isNull(columnIndexOrThrow9)) {
                    cardMasterEntity.type = null;
                } else {
                    cardMasterEntity.type = Integer.valueOf(query.getInt(columnIndexOrThrow9));
                }
                if (query.isNull(columnIndexOrThrow10)) {
                    cardMasterEntity.organizationId = null;
                } else {
                    cardMasterEntity.organizationId = query.getString(columnIndexOrThrow10);
                }
                if (query.isNull(columnIndexOrThrow11)) {
                    cardMasterEntity.iconAttachmentId = null;
                } else {
                    cardMasterEntity.iconAttachmentId = query.getString(columnIndexOrThrow11);
                }
                // str and permissionsString both start null and are set only when their column
                // holds a value, so a NULL Roles or Permissions column reaches splitNonEmpty as
                // null.
                String str = null;
                String string = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                // getClass() only null-checks the converter; splitNonEmpty is a static call.
                ioUtils.getClass();
                String permissionsString = null;
                cardMasterEntity.categories = IoUtils.splitNonEmpty(string);
                if (!query.isNull(columnIndexOrThrow13)) {
                    permissionsString = query.getString(columnIndexOrThrow13);
                }
                cardMasterEntity.permissions = IoUtils.splitNonEmpty(permissionsString);
                if (query.isNull(columnIndexOrThrow14)) {
                    cardMasterEntity.entityRecord = null;
                } else {
                    cardMasterEntity.entityRecord = query.getString(columnIndexOrThrow14);
                }
                if (!query.isNull(columnIndexOrThrow15)) {
                    str = query.getString(columnIndexOrThrow15);
                }
                // Each split result is assigned directly, so what an empty or NULL column becomes
                // is decided by splitNonEmpty.
                cardMasterEntity.roles = IoUtils.splitNonEmpty(str);
                if (query.isNull(columnIndexOrThrow16)) {
                    cardMasterEntity.issueOrigin = null;
                } else {
                    cardMasterEntity.issueOrigin = Integer.valueOf(query.getInt(columnIndexOrThrow16));
                }
                if (query.isNull(columnIndexOrThrow17)) {
                    cardMasterEntity.metadata = null;
                } else {
                    cardMasterEntity.metadata = query.getString(columnIndexOrThrow17);
                }
                arrayList.add(cardMasterEntity);
            }
            return arrayList;
        } finally {
            // Closing in finally frees the cursor whether the loop finishes or a lookup or
            // conversion throws.
            query.close();
        }
    }

    @Override
    public final void finalize() {
        // Release happens on garbage collection, not after call, so the statement stays usable for
        // repeated calls until then; it then goes back to Room's shared query pool.
        this._statement.release();
    }
}
