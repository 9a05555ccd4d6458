// Stand-in for a Yandex Mobile Ads internal constructor lookup (not served); the ad SDK is absent, so it finds nothing.
package yads;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ConstructorLookup {
    public static Constructor lookup() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return null;
    }
}
