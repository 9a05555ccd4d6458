package app.settings;

import androidx.lifecycle.ViewModel;

import events.LiveEvent;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class BaseViewModel extends ViewModel
	{
		private CompositeDisposable compositeDisposable;
		
		public LiveEvent<Boolean> loading = new LiveEvent<>();
		
		public void addDisposable( final Disposable disposable )
			{
				// Rebuilds the container when none exists or it is disposed, so an addition
				// never goes into a spent container.
				if ( compositeDisposable == null || compositeDisposable.isDisposed() )
					{
						compositeDisposable = new CompositeDisposable();
					}
				
				compositeDisposable.add( disposable );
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
