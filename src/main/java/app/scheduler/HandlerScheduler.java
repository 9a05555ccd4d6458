package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import disposables.Disposable;

import errors.ErrorHandler;

import java.util.concurrent.TimeUnit;

import noop.EmptyDisposable;

import scheduling.TaskScheduler;

public final class HandlerScheduler extends TaskScheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler2) {
        this.handler = handler2;
    }

    @Override // scheduling.TaskScheduler
    public final TaskScheduler.Worker createWorker() {
        return new HandlerWorker(this.handler);
    }

    @Override // scheduling.TaskScheduler
    @SuppressLint({"NewApi"})
    public final Disposable scheduleDirect(Runnable run) {
        // The unit is fixed to NANOSECONDS and the delay to 0, so every task is posted with no
        // delay.
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
        if (timeUnit != null) {
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, run);
            // Even with a delay of zero, the task runs on a later turn of the handler's looper and
            // never inside this call.
            this.handler.sendMessageDelayed(Message.obtain(this.handler, scheduledRunnable), timeUnit.toMillis(0));
            return scheduledRunnable;
        }
        throw new NullPointerException("unit == null");
    }

    public static final class HandlerWorker extends TaskScheduler.Worker {
        public volatile boolean disposed;
        public final Handler handler;

        public HandlerWorker(Handler handler2) {
            this.handler = handler2;
        }

        @Override // scheduling.TaskScheduler.Worker
        @SuppressLint({"NewApi"})
        public final Disposable schedule(Runnable run, TimeUnit timeUnit) {
            TimeUnit timeUnit2 = TimeUnit.NANOSECONDS;
            if (timeUnit2 == null) {
                throw new NullPointerException("unit == null");
            } else if (this.disposed) {
                return EmptyDisposable.INSTANCE;
            } else {
                ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, run);
                Message obtain = Message.obtain(this.handler, scheduledRunnable);
                // Tagging the message with this worker lets dispose remove all of the worker's
                // pending messages in one call.
                obtain.obj = this;
                this.handler.sendMessageDelayed(obtain, timeUnit2.toMillis(0));
                // Checks disposed again because dispose may run on another thread while the task
                // is being posted. A late dispose must not leave the task queued.
                if (!this.disposed) {
                    return scheduledRunnable;
                }
                this.handler.removeCallbacks(scheduledRunnable);
                return EmptyDisposable.INSTANCE;
            }
        }

        @Override // disposables.Disposable
        public final void dispose() {
            this.disposed = true;
            this.handler.removeCallbacksAndMessages(this);
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable task;

        public ScheduledRunnable(Handler handler2, Runnable run) {
            this.handler = handler2;
            this.task = run;
        }

        @Override // disposables.Disposable
        public final void dispose() {
            // Removes this runnable only if it is still pending. It cannot stop a run that has
            // already started.
            this.handler.removeCallbacks(this);
        }

        @Override
        public final void run() {
            try {
                this.task.run();
            } catch (Throwable th) {
                ErrorHandler.onError(th);
            }
        }
    }
}
