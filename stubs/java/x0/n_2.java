// Stand-in for Compose runtime-saveable's registry holder (Compose is not on the classpath): nothing is registered, so nothing is saved.
package x0;

import android.os.Bundle;

public class n_2 {
    public final Registry c = new Registry();

    public static final class Registry {
        /** Writes the registered values into the bundle; there are none. */
        public void b(Bundle bundle) {
        }
    }
}
