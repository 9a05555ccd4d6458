package app.notes.data;

import com.solnodex.data.notes.entities.NoteEntity;

import java.util.concurrent.Callable;

public final class InsertNotesTask implements Callable {
    public final NoteDaoImpl dao;
    public final NoteEntity[] entities;

    public InsertNotesTask(NoteDaoImpl dao, NoteEntity[] entities) {
        this.dao = dao;
        this.entities = entities;
    }

    public final Object call() {
        // endTransaction sits in finally, so it runs even if the insert throws.
        // setTransactionSuccessful is reached only after the insert returns.
        NoteDaoImpl dao = this.dao;
        dao.__db.beginTransaction();
        try {
            dao.insertAdapter.insert(this.entities);
            dao.__db.setTransactionSuccessful();
            return null;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
