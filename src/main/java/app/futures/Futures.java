/*
 * Delivers a finished future's outcome to a FutureCallback. FutureCallbackRunnable first takes a
 * failure that a FailureSource future exposes directly. Otherwise it reads the value with
 * getUninterruptibly and passes it to onSuccess, or passes the failure to onFailure.
 * getUninterruptibly requires a future that is already done. It retries get through interrupts and
 * restores the thread's interrupt flag afterwards.
 */
package app.futures;

import androidx.work.l_2;

import futurefailure.FailureSource;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import textutil.ObjectDescriber;

import com.google.common.base.Strings;

public final class Futures extends l_2 {

    public static final class FutureCallbackRunnable<V> implements Runnable {
        public final FutureCallback<? super V> callback;
        public final Future<V> future;

        public FutureCallbackRunnable(ListenableFuture listenableFuture, FutureCallback futureCallback) {
            this.future = listenableFuture;
            this.callback = futureCallback;
        }

        @Override
        public final void run() {
            V uninterruptibly;
            Future<V> future2 = this.future;
            // Checking FailureSource first avoids calling get and unwrapping an ExecutionException
            // when the future can report its failure directly.
            if (future2 instanceof FailureSource) {
                Throwable failure = ((FailureSource) future2).getFailure();
                if (failure != null) {
                    this.callback.onFailure(failure);
                    return;
                }
            }
            try {
                uninterruptibly = Futures.getUninterruptibly(future2);
            } catch (ExecutionException e) {
                // Unwraps the ExecutionException, so the callback receives the task's own
                // exception.
                this.callback.onFailure(e.getCause());
                return;
            } catch (Throwable th) {
                this.callback.onFailure(th);
                return;
            }
            // onSuccess runs outside the try, so an exception it throws propagates to the caller
            // and is not reported to onFailure.
            this.callback.onSuccess(uninterruptibly);
        }

        @Override
        public final String toString() {
            ObjectDescriber describer = new ObjectDescriber(FutureCallbackRunnable.class.getSimpleName());
            // Appends the callback as an unnamed value
            ObjectDescriber.ValueEntry entry = new ObjectDescriber.ValueEntry();
            // Links the entry onto the describer's list by hand; tail must be moved to the new
            // entry so that later entries append after it.
            describer.tail.next = entry;
            describer.tail = entry;
            entry.value = this.callback;
            return describer.toString();
        }
    }

    public static <V> V getUninterruptibly(Future<V> future) throws ExecutionException {
        // Precondition: a future that is not done fails immediately with IllegalStateException, so
        // this method never waits for a result.
        if (future.isDone()) {
            // Remembers an interrupt so it can be restored after the result is obtained
            int i = 0;
            while (true) {
                V result;
                try {
                    result = future.get();
                } catch (InterruptedException e) {
                    // Catching InterruptedException clears the thread's flag, so the loop retries
                    // get and sets the flag again before it returns or rethrows.
                    i = 1;
                    continue;
                } catch (Throwable th) {
                    if (i != 0) {
                        Thread.currentThread().interrupt();
                    }
                    throw th;
                }
                if (i != 0) {
                    Thread.currentThread().interrupt();
                }
                return result;
            }
        } else {
            throw new IllegalStateException(Strings.lenientFormat("Future was expected to be done: %s", future));
        }
    }

    protected Futures() {
        super(0);
    }
}
