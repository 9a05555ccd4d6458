// Stand-in for a Google Play services holder of pending TaskCompletionSources (not served): sources is guarded by lock.
package pending;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashSet;
import java.util.Set;

public class TaskTracker {
    public final Object lock = new Object();
    public final Set<TaskCompletionSource> sources = new HashSet<>();
}
