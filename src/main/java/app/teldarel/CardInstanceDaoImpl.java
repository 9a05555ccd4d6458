package app.teldarel;

import android.database.Cursor;

import com.solnodex.data.cardinstance.entities.CardInstanceEntity;
import com.solnodex.data.database.AppDatabase_Impl;

import e0.q0_2;
import app.text2.p_2;
import io.util.IoUtils;

import java.util.ArrayList;

/**
 * DAO over the CardInstanceEntity table. Every write runs the same __db call sequence with the
 * closing calls in finally. Every read closes its cursor and releases its statement in finally, so
 * both happen even when a getter throws.
 */
public final class CardInstanceDaoImpl extends CardInstanceDao {
    /**
     * Every adapter and prepared statement below is built from this same instance in the
     * constructor.
     */
    public final AppDatabase_Impl __db;

    public final CardInstanceInsertionAdapter __insertionAdapterOfCardInstanceEntity;

    public final CardInstanceInsertOrAbortAdapter __insertAdapterOfCardInstanceEntity;

    public final CardInstanceUpdateAdapter __updateAdapterOfCardInstanceEntity;

    public final CardInstanceDeleteAllStatement __preparedStmtOfDeleteAll;

    public final CardInstanceDeleteByIdStatement __preparedStmtOfDeleteById;

    public final CardInstanceUpdateStatusStatement __preparedStmtOfUpdateStatus;

    /**
     * Used only for the discarded getClass() calls in the reads. The list columns are split
     * through the static IoUtils.splitNonEmpty, not through this instance.
     */
    public final IoUtils __converters = new IoUtils();

    public CardInstanceDaoImpl(AppDatabase_Impl __db) {
        this.__db = __db;
        this.__insertionAdapterOfCardInstanceEntity = new CardInstanceInsertionAdapter(this, __db);
        // insertAll writes through this insert-or-abort adapter, not through the insertion adapter
        // above.
        this.__insertAdapterOfCardInstanceEntity = new CardInstanceInsertOrAbortAdapter(this, __db);
        this.__updateAdapterOfCardInstanceEntity = new CardInstanceUpdateAdapter(this, __db);
        this.__preparedStmtOfDeleteAll = new CardInstanceDeleteAllStatement(__db);
        this.__preparedStmtOfDeleteById = new CardInstanceDeleteByIdStatement(__db);
        this.__preparedStmtOfUpdateStatus = new CardInstanceUpdateStatusStatement(__db);
    }

    @Override
    public void deleteAll() {
        // Order kept by every write here: b(), then acquire and bind, then c(), then l() and o()
        // inside try, with k() and the statement hand-back in finally.
        __db.b();
        // Each a() on a prepared statement is paired with d() in finally, so the statement is
        // handed back on success and on exception alike.
        final z7.f_2 _stmt = __preparedStmtOfDeleteAll.a();
        __db.c();
        try {
            _stmt.l();
            // o() runs only if l() returned without throwing. An exception skips it and goes
            // straight to finally.
            __db.o();
        } finally {
            __db.k();
            __preparedStmtOfDeleteAll.d(_stmt);
        }
    }

    @Override
    public int deleteById(String id) {
        __db.b();
        final z7.f_2 _stmt = __preparedStmtOfDeleteById.a();
        // The same id is bound at positions 1 and 2, so both placeholders always get equal values.
        // A null id takes the g0 branch at both.
        int _argIndex = 1;
        if (id == null) {
            _stmt.g0(_argIndex);
        } else {
            _stmt.N(_argIndex, id);
        }
        _argIndex = 2;
        if (id == null) {
            _stmt.g0(_argIndex);
        } else {
            _stmt.N(_argIndex, id);
        }
        __db.c();
        try {
            // The result of l() is returned only after o() has completed.
            final int _result = _stmt.l();
            __db.o();
            return _result;
        } finally {
            __db.k();
            __preparedStmtOfDeleteById.d(_stmt);
        }
    }

    @Override
    public long[] insertAll(ArrayList<CardInstanceEntity> cards) {
        __db.b();
        // The whole list goes through one j() call between c() and k(), so a throw on any entity
        // leaves o() uncalled for the batch.
        __db.c();
        try {
            final long[] _result = __insertAdapterOfCardInstanceEntity.j(cards);
            __db.o();
            return _result;
        } finally {
            __db.k();
        }
    }

    @Override
    public ps.g_2 insertAsync(CardInstanceEntity... cards) {
        // Nothing here touches __db directly. The entities and this DAO are handed to
        // CardInstancesInsertTask.
        return new ps.g_2(new CardInstancesInsertTask(this, cards));
    }

    @Override
    public int updateCard(CardInstanceEntity card) {
        __db.b();
        // One entity goes through the update adapter, wrapped in the same c(), o(), k() sequence
        // as insertAll.
        __db.c();
        try {
            final int _total = __updateAdapterOfCardInstanceEntity.f(card);
            __db.o();
            return _total;
        } finally {
            __db.k();
        }
    }

    @Override
    public int updateStatus(String id, Integer status) {
        __db.b();
        final z7.f_2 _stmt = __preparedStmtOfUpdateStatus.a();
        int _argIndex = 1;
        // A null status throws NullPointerException on unboxing, so callers must pass a value.
        // Status takes position 1.
        _stmt.U(_argIndex, status.intValue());
        // The id is bound twice, at positions 2 and 3. A null id takes the g0 branch at both.
        _argIndex = 2;
        if (id == null) {
            _stmt.g0(_argIndex);
        } else {
            _stmt.N(_argIndex, id);
        }
        _argIndex = 3;
        if (id == null) {
            _stmt.g0(_argIndex);
        } else {
            _stmt.N(_argIndex, id);
        }
        __db.c();
        try {
            final int _result = _stmt.l();
            __db.o();
            return _result;
        } finally {
            __db.k();
            __preparedStmtOfUpdateStatus.d(_stmt);
        }
    }

    @Override
    public ArrayList<CardInstanceEntity> getAll() {
        // No WHERE or ORDER BY, so every row is returned, in whatever order SQLite yields.
        final String _sql = "select * from CardInstanceEntity";
        // The first argument matches the placeholder count of _sql in each read here: 0 in this
        // query, 1 in getById and 2 in getBySecId.
        final t7.m_2 _statement = t7.m_2.c(0, _sql);
        __db.b();
        final Cursor _cursor = p_2.e(__db, _statement, false);
        try {
            // Column indexes are looked up once by name before the loop. Local names follow the
            // entity fields, not the columns. For example, column Id fills version, SecId fills
            // id, CardMasterId fills cardId, CardOwnerId fills name and Expiry fills description.
            final int _cursorIndexOfVersion = q0_2.c(_cursor, "Id");
            final int _cursorIndexOfId = q0_2.c(_cursor, "SecId");
            final int _cursorIndexOfCardId = q0_2.c(_cursor, "CardMasterId");
            final int _cursorIndexOfName = q0_2.c(_cursor, "CardOwnerId");
            final int _cursorIndexOfDescription = q0_2.c(_cursor, "Expiry");
            // Synced fills isActive and SharingAllowed fills isLocked. Both are read as int: 0
            // gives false, any other value such as 2 gives true, and NULL gives null.
            final int _cursorIndexOfIsActive = q0_2.c(_cursor, "Synced");
            final int _cursorIndexOfIsLocked = q0_2.c(_cursor, "SharingAllowed");
            // SharingMaxLevel fills positionX and ProtocolType fills positionY as Integer.
            // ProtocolVersion fills createdAt and Envelope fills updatedAt as String.
            final int _cursorIndexOfPositionX = q0_2.c(_cursor, "SharingMaxLevel");
            final int _cursorIndexOfPositionY = q0_2.c(_cursor, "ProtocolType");
            final int _cursorIndexOfCreatedAt = q0_2.c(_cursor, "ProtocolVersion");
            final int _cursorIndexOfUpdatedAt = q0_2.c(_cursor, "Envelope");
            // Certificates fills tags and Categories fills attachments. Each is read as one string
            // and passed through IoUtils.splitNonEmpty, and a NULL column is passed in as null.
            final int _cursorIndexOfTags = q0_2.c(_cursor, "Certificates");
            // Signature fills ownerId, Name fills ownerName, IconUrl fills color, IconRaw fills
            // imageUrl and DisplaySettings_BackgroundColor fills thumbnailUrl.
            final int _cursorIndexOfOwnerId = q0_2.c(_cursor, "Signature");
            final int _cursorIndexOfOwnerName = q0_2.c(_cursor, "Name");
            final int _cursorIndexOfColor = q0_2.c(_cursor, "IconUrl");
            final int _cursorIndexOfImageUrl = q0_2.c(_cursor, "IconRaw");
            final int _cursorIndexOfThumbnailUrl = q0_2.c(_cursor, "DisplaySettings_BackgroundColor");
            final int _cursorIndexOfAttachments = q0_2.c(_cursor, "Categories");
            // IsFavorite fills isPinned, IssueOrigin fills priority, Status fills sortOrder and
            // Type fills revision as Integer. Metadata fills status as String.
            final int _cursorIndexOfIsPinned = q0_2.c(_cursor, "IsFavorite");
            final int _cursorIndexOfPriority = q0_2.c(_cursor, "IssueOrigin");
            final int _cursorIndexOfSortOrder = q0_2.c(_cursor, "Status");
            final int _cursorIndexOfRevision = q0_2.c(_cursor, "Type");
            final int _cursorIndexOfStatus = q0_2.c(_cursor, "Metadata");
            // Presized to the row count. An empty table yields an empty list, never null.
            final ArrayList<CardInstanceEntity> _result = new ArrayList<CardInstanceEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CardInstanceEntity _item;
                _item = new CardInstanceEntity();
                // Each column is checked with isNull before its typed getter, so a NULL integer
                // column stays null instead of reading as 0.
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _item.version = null;
                } else {
                    _item.version = _cursor.getString(_cursorIndexOfVersion);
                }
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfCardId)) {
                    _item.cardId = null;
                } else {
                    _item.cardId = _cursor.getString(_cursorIndexOfCardId);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _item.description = null;
                } else {
                    _item.description = _cursor.getString(_cursorIndexOfDescription);
                }
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsActive)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                }
                _item.isActive = _tmp == null ? null : (_tmp != 0);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsLocked)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsLocked);
                }
                _item.isLocked = _tmp_1 == null ? null : (_tmp_1 != 0);
                if (_cursor.isNull(_cursorIndexOfPositionX)) {
                    _item.positionX = null;
                } else {
                    _item.positionX = _cursor.getInt(_cursorIndexOfPositionX);
                }
                if (_cursor.isNull(_cursorIndexOfPositionY)) {
                    _item.positionY = null;
                } else {
                    _item.positionY = _cursor.getInt(_cursorIndexOfPositionY);
                }
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _item.createdAt = null;
                } else {
                    _item.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _item.updatedAt = null;
                } else {
                    _item.updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfTags);
                }
                // The getClass() result is discarded; the split below is a static call.
                __converters.getClass();
                _item.tags = IoUtils.splitNonEmpty(_tmp_2);
                if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                    _item.ownerId = null;
                } else {
                    _item.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
                }
                if (_cursor.isNull(_cursorIndexOfOwnerName)) {
                    _item.ownerName = null;
                } else {
                    _item.ownerName = _cursor.getString(_cursorIndexOfOwnerName);
                }
                if (_cursor.isNull(_cursorIndexOfColor)) {
                    _item.color = null;
                } else {
                    _item.color = _cursor.getString(_cursorIndexOfColor);
                }
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _item.imageUrl = null;
                } else {
                    _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                    _item.thumbnailUrl = null;
                } else {
                    _item.thumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                }
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
                }
                _item.attachments = IoUtils.splitNonEmpty(_tmp_3);
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfIsPinned)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsPinned);
                }
                // isPinned goes through an extra Boolean temporary here, with the same null, zero
                // and nonzero outcome as the one-line form in getById and getBySecId.
                final Boolean _tmp_5;
                if (_tmp_4 == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _tmp_4 != 0;
                }
                _item.isPinned = _tmp_5;
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _item.priority = null;
                } else {
                    _item.priority = _cursor.getInt(_cursorIndexOfPriority);
                }
                if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                    _item.sortOrder = null;
                } else {
                    _item.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                }
                if (_cursor.isNull(_cursorIndexOfRevision)) {
                    _item.revision = null;
                } else {
                    _item.revision = _cursor.getInt(_cursorIndexOfRevision);
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _item.status = null;
                } else {
                    _item.status = _cursor.getString(_cursorIndexOfStatus);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even if a getter throws partway through a row, so the cursor and statement are
            // never left open by this method.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public CardInstanceEntity getById(String id) {
        // Matches on the Id column only. SecId is not consulted, unlike in getBySecId.
        final String _sql = "select * from CardInstanceEntity where Id = (?)";
        final t7.m_2 _statement = t7.m_2.c(1, _sql);
        int _argIndex = 1;
        if (id == null) {
            _statement.g0(_argIndex);
        } else {
            _statement.N(_argIndex, id);
        }
        __db.b();
        final Cursor _cursor = p_2.e(__db, _statement, false);
        try {
            final int _cursorIndexOfVersion = q0_2.c(_cursor, "Id");
            final int _cursorIndexOfId = q0_2.c(_cursor, "SecId");
            final int _cursorIndexOfCardId = q0_2.c(_cursor, "CardMasterId");
            final int _cursorIndexOfName = q0_2.c(_cursor, "CardOwnerId");
            final int _cursorIndexOfDescription = q0_2.c(_cursor, "Expiry");
            final int _cursorIndexOfIsActive = q0_2.c(_cursor, "Synced");
            final int _cursorIndexOfIsLocked = q0_2.c(_cursor, "SharingAllowed");
            final int _cursorIndexOfPositionX = q0_2.c(_cursor, "SharingMaxLevel");
            final int _cursorIndexOfPositionY = q0_2.c(_cursor, "ProtocolType");
            final int _cursorIndexOfCreatedAt = q0_2.c(_cursor, "ProtocolVersion");
            final int _cursorIndexOfUpdatedAt = q0_2.c(_cursor, "Envelope");
            final int _cursorIndexOfTags = q0_2.c(_cursor, "Certificates");
            final int _cursorIndexOfOwnerId = q0_2.c(_cursor, "Signature");
            final int _cursorIndexOfOwnerName = q0_2.c(_cursor, "Name");
            final int _cursorIndexOfColor = q0_2.c(_cursor, "IconUrl");
            final int _cursorIndexOfImageUrl = q0_2.c(_cursor, "IconRaw");
            final int _cursorIndexOfThumbnailUrl = q0_2.c(_cursor, "DisplaySettings_BackgroundColor");
            final int _cursorIndexOfAttachments = q0_2.c(_cursor, "Categories");
            final int _cursorIndexOfIsPinned = q0_2.c(_cursor, "IsFavorite");
            final int _cursorIndexOfPriority = q0_2.c(_cursor, "IssueOrigin");
            final int _cursorIndexOfSortOrder = q0_2.c(_cursor, "Status");
            final int _cursorIndexOfRevision = q0_2.c(_cursor, "Type");
            final int _cursorIndexOfStatus = q0_2.c(_cursor, "Metadata");
            final CardInstanceEntity _result;
            // Only the first row is read. With no matching row the method returns null.
            if (_cursor.moveToFirst()) {
                _result = new CardInstanceEntity();
                // Same column-to-field mapping as getAll: column Id fills version and SecId fills
                // id.
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _result.version = null;
                } else {
                    _result.version = _cursor.getString(_cursorIndexOfVersion);
                }
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _result.id = null;
                } else {
                    _result.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfCardId)) {
                    _result.cardId = null;
                } else {
                    _result.cardId = _cursor.getString(_cursorIndexOfCardId);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.name = null;
                } else {
                    _result.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _result.description = null;
                } else {
                    _result.description = _cursor.getString(_cursorIndexOfDescription);
                }
                // Synced and SharingAllowed become Boolean by the same rule as getAll: NULL gives
                // null, 0 gives false, anything else gives true.
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsActive)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                }
                _result.isActive = _tmp == null ? null : (_tmp != 0);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsLocked)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsLocked);
                }
                _result.isLocked = _tmp_1 == null ? null : (_tmp_1 != 0);
                if (_cursor.isNull(_cursorIndexOfPositionX)) {
                    _result.positionX = null;
                } else {
                    _result.positionX = _cursor.getInt(_cursorIndexOfPositionX);
                }
                if (_cursor.isNull(_cursorIndexOfPositionY)) {
                    _result.positionY = null;
                } else {
                    _result.positionY = _cursor.getInt(_cursorIndexOfPositionY);
                }
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _result.createdAt = null;
                } else {
                    _result.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _result.updatedAt = null;
                } else {
                    _result.updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
                // Certificates and Categories are split with IoUtils.splitNonEmpty as in getAll.
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfTags);
                }
                __converters.getClass();
                _result.tags = IoUtils.splitNonEmpty(_tmp_2);
                if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                    _result.ownerId = null;
                } else {
                    _result.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
                }
                if (_cursor.isNull(_cursorIndexOfOwnerName)) {
                    _result.ownerName = null;
                } else {
                    _result.ownerName = _cursor.getString(_cursorIndexOfOwnerName);
                }
                if (_cursor.isNull(_cursorIndexOfColor)) {
                    _result.color = null;
                } else {
                    _result.color = _cursor.getString(_cursorIndexOfColor);
                }
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _result.imageUrl = null;
                } else {
                    _result.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                    _result.thumbnailUrl = null;
                } else {
                    _result.thumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                }
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
                }
                _result.attachments = IoUtils.splitNonEmpty(_tmp_3);
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfIsPinned)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsPinned);
                }
                _result.isPinned = _tmp_4 == null ? null : (_tmp_4 != 0);
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _result.priority = null;
                } else {
                    _result.priority = _cursor.getInt(_cursorIndexOfPriority);
                }
                if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                    _result.sortOrder = null;
                } else {
                    _result.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                }
                if (_cursor.isNull(_cursorIndexOfRevision)) {
                    _result.revision = null;
                } else {
                    _result.revision = _cursor.getInt(_cursorIndexOfRevision);
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _result.status = null;
                } else {
                    _result.status = _cursor.getString(_cursorIndexOfStatus);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing happens on both the found and not-found paths.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public qs.f_2 getCardFlow() {
        // The same query as getAll, but returned as a flow rather than run here.
        final String _sql = "select * from CardInstanceEntity";
        final t7.m_2 _statement = t7.m_2.c(0, _sql);
        // The table name array must stay in step with the table named in _sql. A new statement is
        // created on each call and handed to CardInstancesQueryTask.
        return t7.s_2.a(__db, new String[] {"CardInstanceEntity"}, new CardInstancesQueryTask(this, _statement));
    }

    @Override
    public CardInstanceEntity getBySecId(String id) {
        // One id is checked against both Id and SecId. Without ORDER BY, if one row matches on Id
        // and another on SecId, the query does not fix which one comes first.
        final String _sql = "select * from CardInstanceEntity where Id = (?) OR SecId = (?)";
        final t7.m_2 _statement = t7.m_2.c(2, _sql);
        // The same id is bound at positions 1 and 2, one for each column.
        int _argIndex = 1;
        if (id == null) {
            _statement.g0(_argIndex);
        } else {
            _statement.N(_argIndex, id);
        }
        _argIndex = 2;
        if (id == null) {
            _statement.g0(_argIndex);
        } else {
            _statement.N(_argIndex, id);
        }
        __db.b();
        final Cursor _cursor = p_2.e(__db, _statement, false);
        try {
            final int _cursorIndexOfVersion = q0_2.c(_cursor, "Id");
            final int _cursorIndexOfId = q0_2.c(_cursor, "SecId");
            final int _cursorIndexOfCardId = q0_2.c(_cursor, "CardMasterId");
            final int _cursorIndexOfName = q0_2.c(_cursor, "CardOwnerId");
            final int _cursorIndexOfDescription = q0_2.c(_cursor, "Expiry");
            final int _cursorIndexOfIsActive = q0_2.c(_cursor, "Synced");
            final int _cursorIndexOfIsLocked = q0_2.c(_cursor, "SharingAllowed");
            final int _cursorIndexOfPositionX = q0_2.c(_cursor, "SharingMaxLevel");
            final int _cursorIndexOfPositionY = q0_2.c(_cursor, "ProtocolType");
            final int _cursorIndexOfCreatedAt = q0_2.c(_cursor, "ProtocolVersion");
            final int _cursorIndexOfUpdatedAt = q0_2.c(_cursor, "Envelope");
            final int _cursorIndexOfTags = q0_2.c(_cursor, "Certificates");
            final int _cursorIndexOfOwnerId = q0_2.c(_cursor, "Signature");
            final int _cursorIndexOfOwnerName = q0_2.c(_cursor, "Name");
            final int _cursorIndexOfColor = q0_2.c(_cursor, "IconUrl");
            final int _cursorIndexOfImageUrl = q0_2.c(_cursor, "IconRaw");
            final int _cursorIndexOfThumbnailUrl = q0_2.c(_cursor, "DisplaySettings_BackgroundColor");
            final int _cursorIndexOfAttachments = q0_2.c(_cursor, "Categories");
            final int _cursorIndexOfIsPinned = q0_2.c(_cursor, "IsFavorite");
            final int _cursorIndexOfPriority = q0_2.c(_cursor, "IssueOrigin");
            final int _cursorIndexOfSortOrder = q0_2.c(_cursor, "Status");
            final int _cursorIndexOfRevision = q0_2.c(_cursor, "Type");
            final int _cursorIndexOfStatus = q0_2.c(_cursor, "Metadata");
            final CardInstanceEntity _result;
            // Only the first matching row is mapped; with none, null is returned.
            if (_cursor.moveToFirst()) {
                _result = new CardInstanceEntity();
                // Column-to-field mapping as in getAll, for example Expiry fills description and
                // Metadata fills status.
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _result.version = null;
                } else {
                    _result.version = _cursor.getString(_cursorIndexOfVersion);
                }
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _result.id = null;
                } else {
                    _result.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfCardId)) {
                    _result.cardId = null;
                } else {
                    _result.cardId = _cursor.getString(_cursorIndexOfCardId);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.name = null;
                } else {
                    _result.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _result.description = null;
                } else {
                    _result.description = _cursor.getString(_cursorIndexOfDescription);
                }
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsActive)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                }
                _result.isActive = _tmp == null ? null : (_tmp != 0);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsLocked)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsLocked);
                }
                _result.isLocked = _tmp_1 == null ? null : (_tmp_1 != 0);
                if (_cursor.isNull(_cursorIndexOfPositionX)) {
                    _result.positionX = null;
                } else {
                    _result.positionX = _cursor.getInt(_cursorIndexOfPositionX);
                }
                if (_cursor.isNull(_cursorIndexOfPositionY)) {
                    _result.positionY = null;
                } else {
                    _result.positionY = _cursor.getInt(_cursorIndexOfPositionY);
                }
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _result.createdAt = null;
                } else {
                    _result.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _result.updatedAt = null;
                } else {
                    _result.updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfTags);
                }
                __converters.getClass();
                _result.tags = IoUtils.splitNonEmpty(_tmp_2);
                if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                    _result.ownerId = null;
                } else {
                    _result.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
                }
                if (_cursor.isNull(_cursorIndexOfOwnerName)) {
                    _result.ownerName = null;
                } else {
                    _result.ownerName = _cursor.getString(_cursorIndexOfOwnerName);
                }
                if (_cursor.isNull(_cursorIndexOfColor)) {
                    _result.color = null;
                } else {
                    _result.color = _cursor.getString(_cursorIndexOfColor);
                }
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _result.imageUrl = null;
                } else {
                    _result.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                    _result.thumbnailUrl = null;
                } else {
                    _result.thumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                }
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
                }
                _result.attachments = IoUtils.splitNonEmpty(_tmp_3);
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfIsPinned)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsPinned);
                }
                _result.isPinned = _tmp_4 == null ? null : (_tmp_4 != 0);
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _result.priority = null;
                } else {
                    _result.priority = _cursor.getInt(_cursorIndexOfPriority);
                }
                if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                    _result.sortOrder = null;
                } else {
                    _result.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                }
                if (_cursor.isNull(_cursorIndexOfRevision)) {
                    _result.revision = null;
                } else {
                    _result.revision = _cursor.getInt(_cursorIndexOfRevision);
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _result.status = null;
                } else {
                    _result.status = _cursor.getString(_cursorIndexOfStatus);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closed and released in finally, as in the other reads.
            _cursor.close();
            _statement.release();
        }
    }
}
