package app.notes.viewmodel;

import io.reactivex.rxjava3.functions.Action;

/**
 * Runs when a note was deleted; the notes query publishes the new list by itself, so
 * only loading ends.
 */
public final class NoteDeletedAction implements Action {
    public final NotesViewModel viewModel;

    public NoteDeletedAction(NotesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.loading.setValue(Boolean.FALSE);
    }
}
