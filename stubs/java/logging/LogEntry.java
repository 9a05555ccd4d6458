// Stand-in for an outside SDK's shared list of recorded entries (not served), which DelegatingCallback appends to.
package logging;

import java.util.Collections;
import java.util.List;

public final class LogEntry {
    public static final Object lock = new Object();
    public static List<Object> entries = Collections.emptyList();
}
