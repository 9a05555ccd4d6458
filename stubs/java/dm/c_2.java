// Stand-in for the IAB Open Measurement SDK's ad-session registry (not served): c is the shared registry, b its live ad sessions; none are open here.
package dm;

import java.util.ArrayList;
import java.util.Collection;

public class c_2 {
    public static final c_2 c = new c_2();
    public final Collection b = new ArrayList();
}
