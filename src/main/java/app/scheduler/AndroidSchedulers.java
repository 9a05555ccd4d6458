/*
 * Exposes one scheduler bound to the main thread's Looper. MainHolder builds it when that class is
 * first loaded. The static block here copies it once and turns a null or any failure into a thrown
 * error, so the problem surfaces the first time AndroidSchedulers is initialised.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

public final class AndroidSchedulers {
    public static final HandlerScheduler mainThread;

    static {
        HandlerScheduler scheduler;
        try {
            scheduler = MainHolder.mainThread;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable th) {
            // Errors are thrown as they are, and other throwables come back as a RuntimeException
            // thrown here; either way the class fails to initialise.
            throw ExceptionHelper.wrapOrThrow(th);
        }
        mainThread = scheduler;
    }

    public static HandlerScheduler getMainThread() {
        HandlerScheduler scheduler = mainThread;
        if (scheduler != null) {
            return scheduler;
        }
        throw new NullPointerException("scheduler == null");
    }

    public static final class MainHolder {
        /**
         * The main Looper ties every task run through this scheduler to the main thread's message
         * queue.
         */
        public static final HandlerScheduler mainThread = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
