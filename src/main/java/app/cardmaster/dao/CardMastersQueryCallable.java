/*
 * Executes the Room query it was built with and converts every result row into a fresh
 * CardMasterEntity, collected into a list in the order the cursor returns them. Database and
 * converter are taken from the owning dao at each call, and the statement stays bound until
 * finalize releases it. Columns are located by name; nullable scalars keep SQL NULL as Java null,
 * and the Categories, Permissions and Roles text columns are split into lists with
 * IoUtils.splitNonEmpty, the counterpart of the joinWithComma step used when binding.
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
public final class CardMastersQueryCallable implements Callable {
    /**
     * Bound query run on each call; it is released in finalize, not after call, so the same
     * callable can execute it repeatedly.
     */
    public final RoomSQLiteQuery _statement;

    /**
     * Provides database and converter, both read at the start of each call.
     */
    public final CardMasterDaoImpl dao;

    public CardMastersQueryCallable(CardMasterDaoImpl cardMasterDao2, RoomSQLiteQuery roomStatement) {
        this.dao = cardMasterDao2;
        this._statement = roomStatement;
    }

    @Override
    public final void finalize() {
        // Ties the statement's release to garbage collection; afterwards the query object is back
        // in Room's pool and this callable's hold on it ends.
        this._statement.release();
    }

    @Override
    public final Object call() throws Exception {
        AppDatabase_Impl appDatabase_Impl = dao.database;
        IoUtils ioUtils = dao.converter;
        // Passing false skips copying the cursor into memory, and null means the read cannot be
        // cancelled through a signal.
        Cursor cursor = DBUtil.query(appDatabase_Impl, _statement, false, null);
        try {
            // Every index is resolved once before iterating; a result missing any of these 17
            // columns makes getColumnIndexOrThrow throw, so the SELECT must include them all, in
            // any order.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "Name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "Description");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "IconUrl");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "IconRaw");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "DisplaySettingsBackgroundColor");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "CountryCode");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "CardInstancesCount");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "Type");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "OrganizationID");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "IconAttachmentID");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "Categories");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "Permissions");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "EntityRecord");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "Roles");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "IssueOrigin");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "Metadata");
            // Presized to the number of rows; an empty result leaves the loop unrun and returns an
            // empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                CardMasterEntity cardMasterEntity = new CardMasterEntity();
                // Without the isNull check, getInt on a NULL Integer column would give 0; the
                // checks keep absent values as null for every field.
                if (cursor.isNull(columnIndexOrThrow)) {
                    cardMasterEntity.id = null;
                } else {
                    cardMasterEntity.id = cursor.getString(columnIndexOrThrow);
                }
                if (cursor.isNull(columnIndexOrThrow2)) {
                    cardMasterEntity.name = null;
                } else {
                    cardMasterEntity.name = cursor.getString(columnIndexOrThrow2);
                }
                if (cursor.isNull(columnIndexOrThrow3)) {
                    cardMasterEntity.description = null;
                } else {
                    cardMasterEntity.description = cursor.getString(columnIndexOrThrow3);
                }
                if (cursor.isNull(columnIndexOrThrow4)) {
                    cardMasterEntity.iconUrl = null;
                } else {
                    cardMasterEntity.iconUrl = cursor.getString(columnIndexOrThrow4);
                }
                if (cursor.isNull(columnIndexOrThrow5)) {
                    cardMasterEntity.iconRaw = null;
                } else {
                    cardMasterEntity.iconRaw = cursor.getString(columnIndexOrThrow5);
                }
                if (cursor.isNull(columnIndexOrThrow6)) {
                    cardMasterEntity.displaySettingsBackgroundColor = null;
                } else {
                    cardMasterEntity.displaySettingsBackgroundColor = cursor.getString(columnIndexOrThrow6);
                }
                if (cursor.isNull(columnIndexOrThrow7)) {
                    cardMasterEntity.countryCode = null;
                } else {
                    cardMasterEntity.countryCode = cursor.getString(columnIndexOrThrow7);
                }
                if (cursor.isNull(columnIndexOrThrow8)) {
                    cardMasterEntity.cardInstancesCount = null;
                } else {
                    // For example a stored 4 becomes Integer.valueOf(4), read as a 32-bit int.
                    cardMasterEntity.cardInstancesCount = Integer.valueOf(cursor.getInt(columnIndexOrThrow8));
                }
                if (cursor.isNull(columnIndexOrThrow9)) {
                    cardMasterEntity.type = null;
                } else {
                    cardMasterEntity.type = Integer.valueOf(cursor.getInt(columnIndexOrThrow9));
                }
                if (cursor.isNull(columnIndexOrThrow10)) {
                    cardMasterEntity.organizationId = null;
                } else {
                    cardMasterEntity.organizationId = cursor.getString(columnIndexOrThrow10);
                }
                if (cursor.isNull(columnIndexOrThrow11)) {
                    cardMasterEntity.iconAttachmentId = null;
                } else {
                    cardMasterEntity.iconAttachmentId = cursor.getString(columnIndexOrThrow11);
                }
                // str starts null so a NULL Permissions column reaches splitNonEmpty as null; it
                // is assigned only when the column holds a value.
                String str = null;
                String string = cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12);
                // getClass() only forces a NullPointerException when the converter is missing; the
                // split calls are static.
                ioUtils.getClass();
                cardMasterEntity.categories = IoUtils.splitNonEmpty(string);
                if (!cursor.isNull(columnIndexOrThrow13)) {
                    str = cursor.getString(columnIndexOrThrow13);
                }
                cardMasterEntity.permissions = IoUtils.splitNonEmpty(str);
                if (cursor.isNull(columnIndexOrThrow14)) {
                    cardMasterEntity.entityRecord = null;
                } else {
                    cardMasterEntity.entityRecord = cursor.getString(columnIndexOrThrow14);
                }
                // Roles use the inline form; a NULL column hands null to splitNonEmpty, whose
                // result becomes the field as it is.
                cardMasterEntity.roles = IoUtils.splitNonEmpty(cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15));
                if (cursor.isNull(columnIndexOrThrow16)) {
                    cardMasterEntity.issueOrigin = null;
                } else {
                    cardMasterEntity.issueOrigin = Integer.valueOf(cursor.getInt(columnIndexOrThrow16));
                }
                if (cursor.isNull(columnIndexOrThrow17)) {
                    cardMasterEntity.metadata = null;
                } else {
                    cardMasterEntity.metadata = cursor.getString(columnIndexOrThrow17);
                }
                arrayList.add(cardMasterEntity);
            }
            return arrayList;
        } finally {
            // The finally block closes the cursor on both the normal return and any exception
            // thrown while mapping.
            cursor.close();
        }
    }
}
