package app.notes.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.notes.model.Note;
import app.settings.BaseViewModel;

import java.util.List;

/**
 * The notes of the card shown by NotesFragment, with the inherited loading flag.
 */
public class NotesViewModel extends BaseViewModel {
    public final MutableLiveData<List<Note>> notes = new MutableLiveData<>();
}
