package app.dispatch;

import app.notes.viewmodel.NotesViewModel;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error consumer for several screens, chosen by kind. Kind 3 ends the notes screen's loading after
 * a failed delete.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public final Object target;
    public final int kind;

    public ErrorConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        switch (kind) {
            default:
                ((NotesViewModel) target).loading.setValue(Boolean.FALSE);
                return;
        }
    }
}
