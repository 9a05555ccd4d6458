package com.melnenix.android;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.melnenix.android.utils.MelneNix;

/**
 * The app as Robolectric (robolectric.properties) creates it. On a phone the manifest's startup
 * provider sets up WorkManager before Application.onCreate; Robolectric runs no provider, so this
 * host does that part, with a fresh WorkManager for each test.
 */
public class TestMelneNix extends MelneNix {
  @Override
  public void onCreate() {
    Configuration configuration = new Configuration.Builder().setExecutor(new SynchronousExecutor()).build();
    WorkManagerImpl.setDelegate(new WorkManagerImpl(this, configuration,
        new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    super.onCreate();
  }
}
