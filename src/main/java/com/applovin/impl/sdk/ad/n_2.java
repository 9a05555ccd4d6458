package com.applovin.impl.sdk.ad;

import app.notes.model.Note;
import app.notes.viewmodel.NotesViewModel;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Consumer of the notes query: ends loading and publishes the card's notes.
 */
public final class n_2 implements Consumer {
    public final NotesViewModel viewModel;

    public n_2(NotesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object notes) {
        viewModel.loading.setValue(Boolean.FALSE);
        viewModel.notes.setValue((List<Note>) notes);
    }
}
