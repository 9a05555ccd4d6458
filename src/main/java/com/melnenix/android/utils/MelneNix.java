package com.melnenix.android.utils;

import android.app.Application;
import android.content.Context;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;

import account.AccountService;
import app.util.ActivityTracker;
import app.util.AppInitTask;
import app.util.AppModules;
import com.melnenix.android.jobs.ScheduledJobsWorker;
import kotlin.Lazy;

/**
 * The Application. It starts the Koin wiring (AppModules), keeps the application context for the
 * classes that have none, and runs the start-up work when the main screen asks for it.
 */
public class MelneNix extends Application {
    public static MelneNix instance;
    public static Context appContext;
    public static Context context;
    public static Lazy<AccountService> lazyAccountService;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        context = appContext;
        // A host that creates the Application more than once in one process (Robolectric, once per
        // test) would find the previous Koin still running, so it is stopped first.
        GlobalContext.INSTANCE.stopKoin();
        KoinApplication koinApplication = KoinApplication.Companion.init();
        KoinExtKt.androidContext(koinApplication, this);
        koinApplication.modules(AppModules.INSTANCE.getCoreModule(), AppModules.INSTANCE.getDataModule());
        GlobalContext.INSTANCE.startKoin(koinApplication);
        lazyAccountService = KoinJavaComponent.inject(AccountService.class, null, null);
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // Sends the stored server jobs once a day while connected.
        ScheduledJobsWorker.schedule(this);
    }

    /**
     * Launch counter, image loader, screen size and version marker (AppInitTask kind 0).
     */
    public void startInitialization() {
        new AppInitTask(this, 0).run();
    }
}
