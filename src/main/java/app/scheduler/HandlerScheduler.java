/*
 * An RxJava Scheduler that runs tasks by posting them to an Android Handler. Each task is wrapped
 * in a ScheduledRunnable, which serves both as the Message callback and as the Disposable returned
 * to the caller, so disposing it removes the pending message. Workers tag their messages with
 * themselves as Message.obj, which lets disposing a worker drop all of that worker's pending
 * messages in one removeCallbacksAndMessages call. Exceptions from a task go to
 * RxJavaPlugins.onError instead of leaving the Looper.
 */
package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler2) {
        this.handler = handler2;
    }

    @Override // Scheduler
    public final Scheduler.Worker createWorker() {
        return new HandlerWorker(this.handler);
    }

    @Override // Scheduler
    @SuppressLint({"NewApi"})
    public final Disposable scheduleDirect(Runnable run) {
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
        if (timeUnit != null) {
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, run);
            // Zero converts to 0 ms, so the task is queued without delay; the message carries no
            // obj, so no worker's dispose removes it.
            this.handler.sendMessageDelayed(Message.obtain(this.handler, scheduledRunnable), timeUnit.toMillis(0));
            return scheduledRunnable;
        }
        throw new NullPointerException("unit == null");
    }

    public static final class HandlerWorker extends Scheduler.Worker {
        /**
         * volatile, so a dispose on one thread is seen by schedule running on another.
         */
        public volatile boolean disposed;
        public final Handler handler;

        public HandlerWorker(Handler handler2) {
            this.handler = handler2;
        }

        @Override // scheduling.Scheduler.Worker
        @SuppressLint({"NewApi"})
        public final Disposable schedule(Runnable run, long delay, TimeUnit timeUnit2) {
            // Checked before disposed, so a null unit throws even on a disposed worker.
            if (timeUnit2 == null) {
                throw new NullPointerException("unit == null");
            } else if (this.disposed) {
                return EmptyDisposable.INSTANCE;
            } else {
                ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, run);
                Message obtain = Message.obtain(this.handler, scheduledRunnable);
                // Tags the message with this worker so dispose can find it by token.
                obtain.obj = this;
                // toMillis truncates, so 1500 microseconds becomes 1 ms and anything under 1 ms is
                // posted at once; a negative delay is treated by the Handler as 0.
                this.handler.sendMessageDelayed(obtain, timeUnit2.toMillis(delay));
                // If dispose ran between the first check and the post, its removal may have missed
                // this message, so the message is removed here and an empty disposable is
                // returned.
                if (!this.disposed) {
                    return scheduledRunnable;
                }
                this.handler.removeCallbacks(scheduledRunnable);
                return EmptyDisposable.INSTANCE;
            }
        }

        @Override // Disposable
        public final void dispose() {
            // Setting the flag before removing messages lets a concurrent schedule that posts
            // after the removal see it on its re-check.
            this.disposed = true;
            // Removes only messages whose obj is this worker; tasks posted through scheduleDirect
            // are left in place.
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override // Disposable
        public final boolean isDisposed() {
            return this.disposed;
        }
    }

    /**
     * Wraps a task so it can be posted as a Message callback and cancelled through the Disposable
     * it returns.
     */
    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable task;
        public volatile boolean disposed;

        public ScheduledRunnable(Handler handler2, Runnable run) {
            this.handler = handler2;
            this.task = run;
        }

        @Override // Disposable
        public final void dispose() {
            // removeCallbacks matches this Runnable by identity, so only this task's pending
            // message is dropped; a task that has already run or is running is not stopped.
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override // Disposable
        public final boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public final void run() {
            // run does not check disposed, so a task already taken off the queue still runs after
            // dispose.
            try {
                this.task.run();
            } catch (Throwable th) {
                // Catching here keeps a failing task from throwing out of the handler's message
                // loop.
                RxJavaPlugins.onError(th);
            }
        }
    }
}
