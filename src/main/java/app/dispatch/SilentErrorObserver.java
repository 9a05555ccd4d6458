package app.dispatch;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error consumer that ignores the error.
 */
public final class SilentErrorObserver implements Consumer<Throwable> {
    @Override
    public void accept(Throwable error) {
    }
}
