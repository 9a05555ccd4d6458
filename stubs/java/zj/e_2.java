// Stand-in for a Firebase component built from the container; no Firebase project is connected, so it does nothing.
package zj;

import android.content.Context;

import java.util.concurrent.Executor;

public class e_2 {

    public e_2(Context context, Object key, Object first, Object second, Executor executor) {
    }
}
