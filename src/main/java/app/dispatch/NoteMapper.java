/*
 * Serves four interfaces at once. a checks a SQLiteDatabase through tk_2.a. apply turns a
 * NoteEntity into a Note. isValid accepts a non-negative Long in every mode. release calls rk0's
 * static lambda.
 */
package app.dispatch;

import android.database.sqlite.SQLiteDatabase;

import com.solnodex.data.notes.entities.NoteEntity;
import com.yandex.div.internal.parser.ValueValidator;

import io.appmetrica.analytics.impl.kn;
import io.appmetrica.analytics.impl.tk_2;

import ks.d_2;

import model.Note;

import yads.rk0;

public final class NoteMapper implements rk0, kn, ValueValidator, d_2 {
    public final int mode;

    public NoteMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean a(SQLiteDatabase database) {
        return tk_2.a(database);
    }

    @Override
    public Object apply(Object obj) {
        NoteEntity noteEntity = (NoteEntity) obj;
        // A new Note is created on every call. Only the four fields below are copied, and every
        // other field keeps its default.
        Note note = new Note();
        note.version = noteEntity.version;
        note.title = noteEntity.title;
        note.text = noteEntity.text;
        note.timestamp = noteEntity.timestamp;
        return note;
    }

    @Override
    public boolean isValid(Object obj) {
        // A null argument makes the unboxing throw NullPointerException.
        switch (mode) {
            case 2:
                return ((Long) obj) >= 0;
            default:
                return  ((Long) obj) >= 0;
        }
    }

    @Override
    public void release() {
        rk0._lambda$static$0();
    }
}
