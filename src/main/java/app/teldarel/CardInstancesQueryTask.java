package app.teldarel;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.solnodex.data.cardinstance.entities.CardInstanceEntity;

import io.util.IoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of the bound query to a CardInstanceEntity, with the column mapping of
 * CardInstanceDaoImpl.getAll. call() keeps the statement, so the flow can run it again.
 */
public final class CardInstancesQueryTask implements Callable<List<CardInstanceEntity>> {
    public final CardInstanceDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public CardInstancesQueryTask(CardInstanceDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<CardInstanceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            final int _cursorIndexOfSecId = CursorUtil.getColumnIndexOrThrow(_cursor, "SecId");
            final int _cursorIndexOfCardMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "CardMasterId");
            final int _cursorIndexOfCardOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "CardOwnerId");
            final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "Expiry");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "Synced");
            final int _cursorIndexOfSharingAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "SharingAllowed");
            final int _cursorIndexOfSharingMaxLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "SharingMaxLevel");
            final int _cursorIndexOfProtocolType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProtocolType");
            final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ProtocolVersion");
            final int _cursorIndexOfEnvelope = CursorUtil.getColumnIndexOrThrow(_cursor, "Envelope");
            final int _cursorIndexOfCertificates = CursorUtil.getColumnIndexOrThrow(_cursor, "Certificates");
            final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "Signature");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IconUrl");
            final int _cursorIndexOfIconRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "IconRaw");
            final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplaySettings_BackgroundColor");
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "Categories");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfIssueOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "IssueOrigin");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
            final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "Metadata");
            final List<CardInstanceEntity> _result = new ArrayList<CardInstanceEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CardInstanceEntity _item = new CardInstanceEntity();
                _item.Id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                _item.SecId = _cursor.isNull(_cursorIndexOfSecId) ? null : _cursor.getString(_cursorIndexOfSecId);
                _item.CardMasterId = _cursor.isNull(_cursorIndexOfCardMasterId) ? null : _cursor.getString(_cursorIndexOfCardMasterId);
                _item.CardOwnerId = _cursor.isNull(_cursorIndexOfCardOwnerId) ? null : _cursor.getString(_cursorIndexOfCardOwnerId);
                _item.Expiry = _cursor.isNull(_cursorIndexOfExpiry) ? null : _cursor.getString(_cursorIndexOfExpiry);
                _item.Synced = _cursor.isNull(_cursorIndexOfSynced) ? null : _cursor.getInt(_cursorIndexOfSynced) != 0;
                _item.SharingAllowed = _cursor.isNull(_cursorIndexOfSharingAllowed) ? null : _cursor.getInt(_cursorIndexOfSharingAllowed) != 0;
                _item.SharingMaxLevel = _cursor.isNull(_cursorIndexOfSharingMaxLevel) ? null : _cursor.getInt(_cursorIndexOfSharingMaxLevel);
                _item.ProtocolType = _cursor.isNull(_cursorIndexOfProtocolType) ? null : _cursor.getInt(_cursorIndexOfProtocolType);
                _item.ProtocolVersion = _cursor.isNull(_cursorIndexOfProtocolVersion) ? null : _cursor.getString(_cursorIndexOfProtocolVersion);
                _item.Envelope = _cursor.isNull(_cursorIndexOfEnvelope) ? null : _cursor.getString(_cursorIndexOfEnvelope);
                _item.Certificates = IoUtils.splitNonEmpty(_cursor.isNull(_cursorIndexOfCertificates) ? null : _cursor.getString(_cursorIndexOfCertificates));
                _item.Signature = _cursor.isNull(_cursorIndexOfSignature) ? null : _cursor.getString(_cursorIndexOfSignature);
                _item.Name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                _item.IconUrl = _cursor.isNull(_cursorIndexOfIconUrl) ? null : _cursor.getString(_cursorIndexOfIconUrl);
                _item.IconRaw = _cursor.isNull(_cursorIndexOfIconRaw) ? null : _cursor.getString(_cursorIndexOfIconRaw);
                _item.DisplaySettings_BackgroundColor = _cursor.isNull(_cursorIndexOfBackgroundColor) ? null : _cursor.getString(_cursorIndexOfBackgroundColor);
                _item.Categories = IoUtils.splitNonEmpty(_cursor.isNull(_cursorIndexOfCategories) ? null : _cursor.getString(_cursorIndexOfCategories));
                _item.IsFavorite = _cursor.isNull(_cursorIndexOfIsFavorite) ? null : _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                _item.IssueOrigin = _cursor.isNull(_cursorIndexOfIssueOrigin) ? null : _cursor.getInt(_cursorIndexOfIssueOrigin);
                _item.Status = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getInt(_cursorIndexOfStatus);
                _item.Type = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getInt(_cursorIndexOfType);
                _item.Metadata = _cursor.isNull(_cursorIndexOfMetadata) ? null : _cursor.getString(_cursorIndexOfMetadata);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    // The bound query is released only once the task itself is collected.
    @Override
    protected void finalize() {
        statement.release();
    }
}
