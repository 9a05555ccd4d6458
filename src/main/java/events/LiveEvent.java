/*
 * Each registered observer is wrapped in a PendingObserver that forwards a value only while its
 * pending flag is up and lowers it on delivery. setValue raises every flag first, so when LiveData
 * replays the same value on reactivation, the flag is already down and the replay is dropped.
 */
package events;

import androidx.annotation.MainThread;
import androidx.collection.ArraySet;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * LiveData for one-off events: each observer gets every value set after it subscribed once, and
 * is not handed it again when it becomes active later.
 */
public class LiveEvent<T> extends MediatorLiveData<T> {
    private final ArraySet<PendingObserver<? super T>> observers = new ArraySet<>();

    @MainThread
    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        PendingObserver<? super T> wrapper = new PendingObserver<>(observer);
        observers.add(wrapper);
        super.observe(owner, wrapper);
    }

    @MainThread
    @Override
    public void removeObserver(Observer<? super T> observer) {
        // The parent passes the wrapper itself when an owner is destroyed, which the first branch
        // removes; a caller's own observer is matched through the loop instead.
        if (observers.remove(observer)) {
            super.removeObserver(observer);
            return;
        }
        for (PendingObserver<? super T> wrapper : observers) {
            if (wrapper.observer == observer) {
                observers.remove(wrapper);
                super.removeObserver(wrapper);
                return;
            }
        }
    }

    @MainThread
    @Override
    public void setValue(T value) {
        // Flags go up first because the parent delivers synchronously to active observers, which
        // check the flag during that call.
        for (PendingObserver<? super T> wrapper : observers) {
            wrapper.pending = true;
        }
        super.setValue(value);
    }

    private static final class PendingObserver<T> implements Observer<T> {
        final Observer<T> observer;
        boolean pending;

        PendingObserver(Observer<T> observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged(T value) {
            // An inactive observer keeps its flag and still gets the latest value once it is
            // active.
            if (pending) {
                pending = false;
                observer.onChanged(value);
            }
        }
    }
}
