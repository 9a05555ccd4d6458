/*
 * Groups a static close helper with two interface methods. createExtractors returns f0_2.a(), and
 * isValid accepts a Long of zero or more. close calls close on any non-null argument. A null
 * argument fails every instanceof test and ends in IllegalArgumentException. Anything thrown
 * inside close, checked or not, leaves through sneakyThrow without being wrapped.
 */
package app.dispatch;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import com.yandex.div.internal.parser.ValueValidator;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import yads.f0_2;
import yads.mq0;
import yads.rq0;

public final class ClosableUtils implements rq0, ValueValidator {
    public static void close(AutoCloseable autoCloseable) {
        try {
            if (autoCloseable instanceof AutoCloseable) {
                autoCloseable.close();
            } else {
                if (autoCloseable instanceof ExecutorService) {
                    ExecutorService executorService = (ExecutorService) autoCloseable;
                    // This branch never shuts down the common pool.
                    if (executorService != ForkJoinPool.commonPool()) {
                        boolean isTerminated = executorService.isTerminated();
                        if (!isTerminated) {
                            executorService.shutdown();
                            boolean interrupted = false;
                            while (!isTerminated) {
                                try {
                                    // Waits in one-day slices until the executor terminates. The
                                    // first interrupt escalates to shutdownNow, and later
                                    // interrupts only repeat the wait.
                                    isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                                } catch (InterruptedException e) {
                                    if (!interrupted) {
                                        executorService.shutdownNow();
                                        interrupted = true;
                                    }
                                }
                            }
                            if (interrupted) {
                                // Restores the interrupt flag that the wait loop swallowed, so
                                // callers still see it.
                                Thread.currentThread().interrupt();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                if (autoCloseable instanceof TypedArray) {
                    ((TypedArray) autoCloseable).recycle();
                } else if (autoCloseable instanceof MediaMetadataRetriever) {
                    ((MediaMetadataRetriever) autoCloseable).release();
                } else if (autoCloseable instanceof MediaDrm) {
                    ((MediaDrm) autoCloseable).release();
                } else {
                    throw new IllegalArgumentException();
                }
            }
        } catch (Throwable throwable) {
            // The original exception type is kept, so callers can receive a checked exception that
            // close does not declare.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public mq0[] createExtractors() {
        return f0_2.a();
    }

    @Override
    public boolean isValid(Object obj) {
        // For example, 0 and 5 pass and -1 fails. A null argument throws NullPointerException on
        // unboxing.
        return ((Long) obj) >= 0;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable escape. The RuntimeException return
        // type exists only so callers can write throw.
        throw (T) thrown;
    }
}
