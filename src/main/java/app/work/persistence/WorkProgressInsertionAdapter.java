/*
 * Writes one progress record through Room. createQuery gives a two-column statement, and bind
 * fills it from a WorkProgress, turning its Data into bytes.
 */
package app.work.persistence;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.Data;
import androidx.work.impl.model.WorkProgress;

/**
 * Inserts a WorkProgress row, replacing any row of the same spec id; the progress is stored as
 * the serialized Data bytes.
 */
public final class WorkProgressInsertionAdapter extends EntityInsertionAdapter<WorkProgress> {
    public WorkProgressInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // REPLACE removes a row that clashes on a key before inserting, so the newest progress
        // overwrites the older one.
        return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, WorkProgress value) {
        if (value.getWorkSpecId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getWorkSpecId());
        }
        // Data is stored as its serialized byte form. A null result is bound as SQL NULL instead
        // of an empty blob.
        byte[] progress = Data.toByteArrayInternal(value.getProgress());
        if (progress == null) {
            statement.bindNull(2);
        } else {
            statement.bindBlob(2, progress);
        }
    }
}
