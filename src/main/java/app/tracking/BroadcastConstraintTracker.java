/*
 * WorkManager constraint tracker whose state follows system broadcasts. startTracking registers
 * the receiver on the application context, using the filter a subclass builds in
 * createIntentFilter. stopTracking unregisters it, so each stop must follow a matching start, or
 * Android throws IllegalArgumentException. Subclasses supply both the filter and the
 * onBroadcastReceived handling.
 */
package app.tracking;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.work.Logger;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public abstract class BroadcastConstraintTracker<T> extends ConstraintTracker<T> 
{
    public final TrackerReceiver receiver;
    
    public BroadcastConstraintTracker( final Context appContext, final TaskExecutor taskExecutor )
    {
        super( appContext, taskExecutor );
        receiver = new TrackerReceiver( this );
    }
    
    @Override
    public final void startTracking() 
    {
        Logger.get();
		
        getAppContext().registerReceiver( receiver, createIntentFilter() );
    }
    
    @Override
    public final void stopTracking()
    {
        Logger.get();

        getAppContext().unregisterReceiver( receiver );
    }
    
    public abstract IntentFilter createIntentFilter();

    public abstract void onBroadcastReceived( Intent intent );
}
