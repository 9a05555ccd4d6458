package com.melnenix.android.settings.report;

import at.ApiSchedulers;
import app.scheduler.AndroidSchedulers;
import app.scheduler.HandlerScheduler;
import ks.Action;
import ks.Consumer;
import os.TourConsumer;
import ps.TourObservable;
import ps.TourResponse;
import app.settings.BaseViewModel;

public class ReportSubmitter extends BaseViewModel {
    public static void onSuccess() {
        // Nothing to do once the report has been sent.
    }

    public static void onFailure(Throwable error) {
        // Failures are ignored.
    }

    /**
     * The response is built with ApiSchedulers.io and observed on the main thread. Both the
     * success and failure callbacks do nothing. The consumer is added to the view model's
     * disposables.
     */
    public void send(Integer subject, String message) {
        TourResponse response = new ReportSender().execute(new ReportRequest(subject, message)).toResponse(ApiSchedulers.io);
        HandlerScheduler scheduler = AndroidSchedulers.getMainThread();

        TourObservable observable = new TourObservable(response, scheduler);

        Action action = new ReportNoopAction();
        Consumer errorConsumer = new ReportCallbacks();
        TourConsumer consumer = new TourConsumer(errorConsumer, action);

        observable.subscribe(consumer);

        addDisposable(consumer);
    }
}
