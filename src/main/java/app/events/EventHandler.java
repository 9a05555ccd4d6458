/*
 * Abstract base for handlers that receive Event objects one at a time through onEvent. Each
 * handler carries a priority and a limit, both fixed at construction and never changed afterwards.
 */
package app.events;

import db.statement.Event;

/***********************************************************************************************************************
 *
 * Base class for event handlers
 *
 **********************************************************************************************************************/

public abstract class EventHandler
	{
		public final int priority;
		public final int limit;
		
		// Main constructor
		
		public EventHandler( final int priority, final int limit )
			{
				this.priority = priority;
				this.limit = limit;
			}
			
		// Handle a single event
		
		public abstract void onEvent( final Event event );
		
	}
