/*
 * Runnable that performs one of two UI tasks, chosen by kind. Kind 0 clears a card fragment's
 * value field, and any other kind hides a progress bar. The target is cast without a check, so its
 * type must match the kind or a ClassCastException is thrown.
 */
package app.scanner;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import app.cards.entry.CardInputMode;

public final class TaskRunnable
	implements Runnable
	{
		public final int kind;
		public final Object target;
		
		// Main constructor

		public TaskRunnable( final Object target, final int kind )
			{
				this.kind = kind;
				this.target = target;
			}
			
		// Handle or run the task
		
		@Override
		public final void run()
			{
		        final int kind = this.kind;

		        final Object target = this.target;

		        switch ( kind ) 
		        {
		          case 0:
		        	  {
		        	  final CardPresentationFragment fragment = (CardPresentationFragment) target;

		        	  // Does nothing when the fragment currently has no view.
		        	  if ( fragment.getView() != null )
		        		  {
		        			  final CardInputMode inputMode = fragment.viewModel.mode;

		        			  // The field is cleared only in swipe-scan and transmission modes; in
		        			  // any other mode the entered text is kept.
		        			  if ( inputMode == CardInputMode.SWIPE_SCAN || inputMode == CardInputMode.TRANSMISSION )
		        				  {
		        					  // Clear the input without notifying the fragment's text watcher
		        					  fragment.binding.valueEditText.removeTextChangedListener( fragment );
		        					  fragment.binding.valueEditText.setText( null );
		        					  fragment.binding.valueEditText.addTextChangedListener( fragment );
		        				  }
		        		  }

		        	  break;
		        	  }
		          // Every kind other than 0 lands here, so the target must be a
		          // ContentLoadingProgressBar.
		          default:
		        	  ( (ContentLoadingProgressBar) target ).setVisibility( View.GONE );
		        	  break;
		        }
			}
	}
