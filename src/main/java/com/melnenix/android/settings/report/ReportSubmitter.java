/*
 * View model that sends a report in the background. send builds a ReportRequest, runs ReportSender
 * on the io scheduler and delivers the outcome on the main thread. Completion goes to
 * ReportNoopAction and errors go to ReportCallbacks, which call the empty onSuccess and onFailure.
 */
package com.melnenix.android.settings.report;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.settings.BaseViewModel;

public class ReportSubmitter extends BaseViewModel {
    public static void onSuccess() {
        // Nothing to do once the report has been sent.
    }

    public static void onFailure(Throwable error) {
        // Failures are ignored.
    }

    /**
     * Each call builds a new ReportSender and subscription, so repeated taps send repeated
     * reports.
     */
    public void send(Integer subject, String message) {
        Completable response = new ReportSender().execute(new ReportRequest(subject, message)).subscribeOn(Schedulers.io());
        Scheduler scheduler = AndroidSchedulers.mainThread();

        Completable observable = response.observeOn(scheduler);

        Action action = new ReportNoopAction();
        Consumer errorConsumer = new ReportCallbacks();
        // The observer takes the error consumer first and the completion action second.
        CallbackCompletableObserver consumer = new CallbackCompletableObserver(errorConsumer, action);

        observable.subscribe(consumer);

        addDisposable(consumer);
    }
}
