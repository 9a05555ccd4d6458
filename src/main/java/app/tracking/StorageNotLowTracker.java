/*
 * Tracks as a Boolean whether device storage is not low, with true meaning storage is fine. The
 * starting value comes from the last matching sticky broadcast. Later values come from
 * DEVICE_STORAGE_LOW and DEVICE_STORAGE_OK broadcasts, which onBroadcastReceived publishes through
 * setState.
 */
package app.tracking;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.work.Logger;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class StorageNotLowTracker
	extends BroadcastConstraintTracker<Boolean> 
{
    @Override
    public final Boolean getInitialState()
    {
    	// Passing a null receiver registers nothing; the call only returns the latest sticky
    	// intent that matches the filter, or null if there is none.
    	final Intent intent = getAppContext().registerReceiver( null, createIntentFilter() );

    	// With no broadcast on record, or one without an action, storage is assumed not to be low.
    	if ( intent == null ) return true;

    	if ( intent.getAction() == null ) return true;

        final String action = intent.getAction();

        // An action other than the two listed below would leave the result false.
        boolean curState = false;

        if ( action != null )
        {
	        switch ( action ) 
	        {
	            case "android.intent.action.DEVICE_STORAGE_LOW":
	                curState = false;
	                break;
	            case "android.intent.action.DEVICE_STORAGE_OK":
	                curState = true;
	                break;
	        }
        }
        
        return curState;
    }

    @Override
    public final IntentFilter createIntentFilter()
    {
    	final IntentFilter intentFilter = new IntentFilter();

    	intentFilter.addAction( "android.intent.action.DEVICE_STORAGE_OK" );
    	intentFilter.addAction( "android.intent.action.DEVICE_STORAGE_LOW" );

        return intentFilter;
    }

    @Override
    public final void onBroadcastReceived( final Intent intent )
    {
        final String action = intent.getAction();

        // An intent without an action is ignored and leaves the current state unchanged.
        if ( action == null ) return;

        Logger.get();

        // LOW maps to FALSE and OK maps to TRUE; any other action leaves the state as it is.
        switch ( action ) 
        {
            case "android.intent.action.DEVICE_STORAGE_LOW":
            	setState( Boolean.FALSE );
                break;
            case "android.intent.action.DEVICE_STORAGE_OK":
            	setState( Boolean.TRUE );
                break;
        }
    }
    
	// Main constructor
	
	public StorageNotLowTracker( final Context appContext, final TaskExecutor serialTaskExecutor )
		{
			super( appContext, serialTaskExecutor );
		}
}
