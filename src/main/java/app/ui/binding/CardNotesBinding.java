/*
 * Holds the notes screen's views. The constructor stores the five views it is given and finds the
 * progress bar itself.
 */
package app.ui.binding;

import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnenix.android.R;
import com.melnenix.android.common.views.edittext.LinedEditText;

/**
 * Views of fragment_card_notes. The progress bar is looked up in the root.
 */
public final class CardNotesBinding {
  public final ConstraintLayout root;
  public final FloatingActionButton deleteFab;
  public final FloatingActionButton fab;
  public final ListView listView;
  public final LinedEditText noteEditText;
  public final ProgressBar progressBar;

  public CardNotesBinding(final ConstraintLayout rootView, final FloatingActionButton deleteFab,
      final FloatingActionButton fab, final ListView listView, final LinedEditText noteEditText) {
    this.root = rootView;
    this.deleteFab = deleteFab;
    this.fab = fab;
    this.listView = listView;
    this.noteEditText = noteEditText;
    // This is the only lookup in the binding. findViewById returns null when no view under the
    // root has that id, and progressBar then stays null.
    this.progressBar = rootView.findViewById(R.id.progress_bar);
  }
}
