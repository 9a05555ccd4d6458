package app.settings;

import androidx.lifecycle.ViewModel;

import is.b_2;
import is.c_2;

public class BaseViewModel extends ViewModel
	{
		private b_2 compositeDisposable;
		
		public oa.b_2<Boolean> loading = new oa.b_2<>();
		
		public void addDisposable( final c_2 disposable )
			{
				// Rebuilds the container when none exists or its c flag is set, so an addition
				// never goes into a spent container.
				if ( compositeDisposable == null || compositeDisposable.c )
					{
						compositeDisposable = new b_2();
					}
				
				compositeDisposable.c( disposable );
			}
		
		@Override
		public void onCleared()
			{
				super.onCleared();
				
				if ( compositeDisposable != null )
					{
						compositeDisposable.dispose();
						
						// Set to null so a later addDisposable builds a fresh container instead of
						// reusing this one.
						compositeDisposable = null;
					}
			}
	}
