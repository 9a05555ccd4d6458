/*
 * Acts on the notes fab according to the fragment's mode. In create mode it builds a new Note from
 * the editor text, inserts it as a NoteEntity on the io scheduler and switches to the list at
 * once; in list mode it only opens create mode; in edit mode it updates the selected note with the
 * edited text and stays in edit mode. Completion and errors are delivered on the main thread to
 * callbacks built around the view model, which also receives each subscription.
 */
package app.notes;

import android.view.View;

import com.applovin.impl.sdk.ad.q_2;
import com.applovin.impl.sdk.ad.s_2;
import com.solnodex.data.notes.entities.NoteEntity;

import app.notes.data.NoteDao;
import app.notes.model.Note;
import app.notes.viewmodel.NoteInsertedAction;
import app.notes.viewmodel.NoteUpdatedAction;
import app.notes.viewmodel.NotesViewModel;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import locator.ServiceLocator;
import notes.NoteRepository;
import app.util.AppUtils;
import util.IdGenerator;

import java.util.Date;

public final class SaveNoteClickListener implements View.OnClickListener {
    public final NotesFragment fragment;

    public SaveNoteClickListener(NotesFragment host) {
        this.fragment = host;
    }

    @Override
    public final void onClick(View view) {
        NotesFragment host = this.fragment;
        AppUtils.hideKeyboardFromActivity(host.getActivity());
        NotesFragment.Mode mode = host.mode;
        NotesFragment.Mode createNote = NotesFragment.Mode.CREATE_NOTE;

        if (mode == createNote) {
            AppUtils.hideKeyboardFromActivity(host.requireActivity());
            NotesViewModel viewModel = host.viewModel;
            String text = host.binding.noteEditText.getText().toString();
            String cardUid = host.cardUid;
            Note note = new Note();
            // Each new note gets a fresh ID and the click time in epoch milliseconds, the value
            // NoteDateComparator sorts on.
            note.id = IdGenerator.newId();
            note.timestamp = new Date().getTime();
            note.text = text;
            // cardUid comes from the fragment's UID argument and stays null when no arguments were
            // given.
            note.cardUid = cardUid;
            viewModel.loading.setValue(Boolean.TRUE);

            NoteDao noteDao = ((NoteRepository) ServiceLocator.get(NoteRepository.class)).dao;
            // The DAO takes an array, so the single note goes into a one-element array.
            NoteEntity[] noteEntityArr = new NoteEntity[1];
            NoteEntity noteEntity = new NoteEntity();
            noteEntity.id = note.id;
            noteEntity.text = note.text;
            noteEntity.cardUid = note.cardUid;
            noteEntity.timestamp = note.timestamp;
            noteEntityArr[0] = noteEntity;
            Completable response = noteDao.insertNotes(noteEntityArr).subscribeOn(Schedulers.io());
            Scheduler mainThread = AndroidSchedulers.mainThread();
            // Insert work runs on io, and the callbacks come back on the main thread.
            Completable source = response.observeOn(mainThread);
            NoteInsertedAction onComplete = new NoteInsertedAction(viewModel);
            s_2 onError = new s_2(viewModel, 4);
            CallbackCompletableObserver consumer = new CallbackCompletableObserver(onError, onComplete);
            source.subscribe(consumer);
            viewModel.addDisposable(consumer);
            // The mode changes right away, before the insert has completed.
            host.switchMode(NotesFragment.Mode.LIST);
            return;
        }
        if (mode == NotesFragment.Mode.LIST) {
            // In list mode nothing is written; the fab only opens a blank editor.
            host.switchMode(createNote);
            return;
        }
        if (mode == NotesFragment.Mode.EDIT_NOTE) {
            NotesViewModel viewModel = host.viewModel;
            // selectedNote must be set; NoteItemClickListener assigns it before entering edit
            // mode.
            Note selectedNote = host.selectedNote;
            viewModel.loading.setValue(Boolean.TRUE);

            NoteDao noteDao = ((NoteRepository) ServiceLocator.get(NoteRepository.class)).dao;
            NoteEntity[] noteEntityArr = new NoteEntity[1];
            NoteEntity noteEntity = new NoteEntity();
            // The entity carries the selected note's ID and stored fields, with the text as
            // edited.
            noteEntity.id = selectedNote.id;
            noteEntity.text = host.binding.noteEditText.getText().toString();
            noteEntity.cardUid = selectedNote.cardUid;
            noteEntity.timestamp = selectedNote.timestamp;
            noteEntity.metadata = selectedNote.metadata;
            noteEntityArr[0] = noteEntity;
            Completable response = noteDao.updateNotes(noteEntityArr).subscribeOn(Schedulers.io());
            Scheduler mainThread = AndroidSchedulers.mainThread();
            Completable source = response.observeOn(mainThread);
            NoteUpdatedAction onComplete = new NoteUpdatedAction(viewModel);
            q_2 onError = new q_2(viewModel, 2);
            CallbackCompletableObserver consumer = new CallbackCompletableObserver(onError, onComplete);
            source.subscribe(consumer);
            // Unlike create mode, no mode switch follows, so the editor stays open after the
            // update.
            viewModel.addDisposable(consumer);
        }
    }
}
