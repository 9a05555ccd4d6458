package app.notes.data;

import com.solnodex.data.notes.entities.NoteEntity;

import java.util.concurrent.Callable;

public final class UpdateNotesTask implements Callable {
    public final NoteDaoImpl dao;
    public final NoteEntity[] entities;

    public UpdateNotesTask(NoteDaoImpl dao, NoteEntity[] entities) {
        this.dao = dao;
        this.entities = entities;
    }

    public final Object call() {
        // endTransaction sits in finally, so it runs even if the update throws.
        // setTransactionSuccessful is reached only after the update returns.
        NoteDaoImpl dao = this.dao;
        dao.__db.beginTransaction();
        try {
            dao.updateAdapter.handleMultiple(this.entities);
            dao.__db.setTransactionSuccessful();
            return null;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
