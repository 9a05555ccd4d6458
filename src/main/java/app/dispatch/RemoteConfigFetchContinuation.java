/*
 * Uses one owner and payload pair in two roles. As an image callback, it passes a drawable to
 * c51.a. As a task continuation, it records the outcome of a remote config fetch in the owner's
 * cache and returns the task unchanged. The owner and payload types therefore depend on which role
 * the object was built for.
 */
package app.dispatch;

import android.graphics.drawable.Drawable;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import java.util.Date;

import yads.c51;
import yads.t31;
import yads.u41;

public final class RemoteConfigFetchContinuation implements t31, Continuation
{
    public final Object owner;
    public final Object payload;

    public RemoteConfigFetchContinuation(Object owner, Object payload)
    {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void a(Drawable drawable)
    {
        c51.a((c51) this.owner, (u41) this.payload, drawable);
    }

    @Override
    public final Object then(Task task)
    {
        com.google.firebase.remoteconfig.internal.c_2 fetchHandler = (com.google.firebase.remoteconfig.internal.c_2) this.owner;
        Date time = (Date) this.payload;
        // Throws on a null owner before anything is written.
        fetchHandler.getClass();
        // A successful fetch stores status -1 and the payload time in milliseconds in a single
        // edit.
        if (task.isSuccessful())
        {
            com.google.firebase.remoteconfig.internal.e_2 cache = fetchHandler.h;
            // Every write in this method holds the monitor of cache.b.
            synchronized (cache.b)
            {
                cache.a.edit()
                        .putInt("last_fetch_status", -1)
                        .putLong("last_fetch_time_in_millis", time.getTime())
                        .apply();
            }
            return task;
        }

        Exception exception = task.getException();
        // A failed task that carries no exception records nothing.
        if (exception == null)
        {
            return task;
        }

        // A throttled fetch stores status 2. Any other exception stores 1, and the stored fetch
        // time is left as it was.
        if (exception instanceof FirebaseRemoteConfigFetchThrottledException)
        {
            com.google.firebase.remoteconfig.internal.e_2 cache = fetchHandler.h;
            synchronized (cache.b)
            {
                cache.a.edit().putInt("last_fetch_status", 2).apply();
            }
            return task;
        }

        com.google.firebase.remoteconfig.internal.e_2 cache = fetchHandler.h;
        synchronized (cache.b)
        {
            cache.a.edit().putInt("last_fetch_status", 1).apply();
            return task;
        }
    }
}
