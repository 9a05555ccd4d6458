package app.tracking;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.work.s_2;

/**
 * One receiver instance lives for the tracker's lifetime and is registered and unregistered as a
 * pair.
 */
public abstract class BroadcastConstraintTracker<T> extends ConstraintTracker<T> 
{
    public final TrackerReceiver receiver;
    
    public BroadcastConstraintTracker( final Context appContext, final z8.c_2 taskExecutor )
    {
        super( appContext, taskExecutor );
        // Created once so that stopTracking unregisters the very instance startTracking
        // registered.
        receiver = new TrackerReceiver( this );
    }
    
    @Override
    public final void startTracking() 
    {
        s_2.c();
		
        context.registerReceiver( receiver, createIntentFilter() );
    }
    
    @Override
    public final void stopTracking()
    {
        s_2.c();

        // Android throws IllegalArgumentException if this receiver is not currently registered, so
        // calls must follow startTracking.
        context.unregisterReceiver( receiver );
    }
    
    public abstract IntentFilter createIntentFilter();

    public abstract void onBroadcastReceived( Intent intent );
}
