/*
 * Wraps an image memory cache so that storing a bitmap first evicts an entry whose key the
 * comparator matches, while get, remove, keys and clear pass straight through. In its other role,
 * completing a task removes its completion source from the tracker's set under the tracker's lock.
 */
package image.cache;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

import pending.TaskTracker;

/**
 * Serves two roles, set by the constructor arguments: a MemoryCache wrapper (cache, comparator) or
 * a completion listener (TaskTracker, TaskCompletionSource). Calling the other role's methods
 * throws ClassCastException.
 */
public final class KeyedBitmapCache implements MemoryCache, OnCompleteListener {
  public final Object cache;
  public final Object comparator;

  public KeyedBitmapCache(Object obj, Object obj2) {
    this.cache = obj;
    this.comparator = obj2;
  }

  @Override
  public final Collection keys() {
    return ((MemoryCache) cache).keys();
  }

  @Override
  public final boolean put(String str, Bitmap bitmap) {
      // The lock covers only the scan and the removal; the put below runs after the lock is
      // released.
      synchronized (((MemoryCache) cache)) {
        String str2;
        Iterator it2 = ((MemoryCache) cache).keys().iterator();
        // Drop the first stored key the comparator treats as equal to the new one
        while (true) {
          if (it2.hasNext()) {
            str2 = (String) it2.next();
            // Only the first match is removed; if two stored keys both compare equal to str, the
            // second one stays.
            if (((Comparator) comparator).compare(str, str2) == 0) {
              break;
            }
          } else {
            str2 = null;
            break;
          }
        }
        if (str2 != null) {
            ((MemoryCache) cache).remove(str2);
        }
      }
      return ((MemoryCache) cache).put(str, bitmap);
  }

  @Override
  public final Bitmap get(String str) {
    return ((MemoryCache) cache).get(str);
  }

  @Override
  public final void onComplete(Task task) {
    TaskTracker tracker = (TaskTracker) cache;
    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) comparator;
    // Removal takes the tracker's own lock, so it is serialized with other code that locks
    // tracker.lock.
    synchronized (tracker.lock) {
      tracker.sources.remove(taskCompletionSource);
    }
  }

  @Override
  public final Bitmap remove(String str) {
    return ((MemoryCache) cache).remove(str);
  }

  @Override
  public final void clear() {
    ((MemoryCache) cache).clear();
  }
}
