package app.anim;

import android.view.View;

import app.notes.NotesFragment;

/**
 * End action of a fade-out, chosen by kind. Kind 2 sets the notes editor GONE once the list is
 * shown, so the editor no longer takes taps over it.
 */
public final class EndActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public EndActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((NotesFragment) target).binding.noteEditText.setVisibility(View.GONE);
                return;
        }
    }
}
