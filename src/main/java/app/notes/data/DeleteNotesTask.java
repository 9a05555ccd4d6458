package app.notes.data;

import com.solnodex.data.notes.entities.NoteEntity;

import java.util.concurrent.Callable;

public final class DeleteNotesTask implements Callable {
    public final NoteDaoImpl dao;
    public final NoteEntity[] entities;

    public DeleteNotesTask(NoteDaoImpl dao, NoteEntity[] entities) {
        this.dao = dao;
        this.entities = entities;
    }

    public final Object call() {
        // endTransaction sits in finally, so it runs even if the delete throws.
        // setTransactionSuccessful is reached only after the delete returns.
        NoteDaoImpl dao = this.dao;
        dao.__db.beginTransaction();
        try {
            dao.deleteAdapter.handleMultiple(this.entities);
            dao.__db.setTransactionSuccessful();
            return null;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
