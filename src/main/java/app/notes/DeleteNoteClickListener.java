/*
 * Deletes the fragment's selected note from the note database without blocking the UI thread. The
 * note's fields are copied into a one-element NoteEntity array for the DAO, the delete runs on the
 * io scheduler, and completion or failure is delivered on the main thread to callbacks built
 * around the view model.
 */
package app.notes;

import android.view.View;

import com.solnodex.data.notes.entities.NoteEntity;

import app.dispatch.ErrorConsumer;
import app.notes.data.NoteDao;
import app.notes.model.Note;
import app.notes.viewmodel.NoteDeletedAction;
import app.notes.viewmodel.NotesViewModel;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import locator.ServiceLocator;
import notes.NoteRepository;

public final class DeleteNoteClickListener implements View.OnClickListener {

    public final NotesFragment fragment;

    public DeleteNoteClickListener(NotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NotesFragment fr = this.fragment;
        NotesViewModel viewModel = fr.viewModel;
        // selectedNote must be set, as it is in edit mode where the delete button shows; a null
        // note throws at the copies below.
        Note note = fr.selectedNote;
        viewModel.loading.setValue(Boolean.TRUE);

        NoteDao noteDao = ((NoteRepository) ServiceLocator.get(NoteRepository.class)).dao;
        NoteEntity[] noteEntityArr = new NoteEntity[1];
        NoteEntity noteEntity = new NoteEntity();
        noteEntity.id = note.id;
        noteEntity.text = note.text;
        noteEntity.cardUid = note.cardUid;
        noteEntity.timestamp = note.timestamp;
        noteEntityArr[0] = noteEntity;
        Completable response = noteDao.deleteNotes(noteEntityArr).subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // observeOn returns the callbacks to the main thread, where they may update LiveData.
        Completable source = response.observeOn(mainThread);
        NoteDeletedAction onComplete = new NoteDeletedAction(viewModel);
        ErrorConsumer onError = new ErrorConsumer(viewModel, 3);
        CallbackCompletableObserver consumer = new CallbackCompletableObserver(onError, onComplete);
        source.subscribe(consumer);
        // The observer is itself a Disposable, so the view model can cancel it later.
        viewModel.addDisposable(consumer);
    }
}
