// Stand-in for the internal state of WorkManager's Processor (kept in private fields of the served class): k is its lock, j its outer execution listeners.
package o8;

import androidx.work.impl.ExecutionListener;

import java.util.ArrayList;
import java.util.List;

public class q_2 {
    public final Object k = new Object();
    public final List<ExecutionListener> j = new ArrayList<>();
}
