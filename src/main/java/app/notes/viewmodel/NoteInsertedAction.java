package app.notes.viewmodel;

import io.reactivex.rxjava3.functions.Action;

/**
 * Runs when a note was inserted; the notes query publishes the new list by itself, so
 * only loading ends.
 */
public final class NoteInsertedAction implements Action {
    public final NotesViewModel viewModel;

    public NoteInsertedAction(NotesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.loading.setValue(Boolean.FALSE);
    }
}
