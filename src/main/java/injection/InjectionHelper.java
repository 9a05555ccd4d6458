package injection;

import android.app.Activity;

import org.koin.core.context.GlobalContext;

/**
 * Called by each screen before super.onCreate: the services it reads must be resolvable by then.
 */
public final class InjectionHelper {

    public static void inject(Activity activity) {
        // Koin is started by the Application; this fails early with a clear message if it is not.
        GlobalContext.INSTANCE.get();
    }
}
