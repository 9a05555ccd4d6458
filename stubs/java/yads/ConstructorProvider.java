// Stand-in for a Yandex Mobile Ads internal constructor provider interface (not served); the ad SDK is absent, so only the type is used.
package yads;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public interface ConstructorProvider {
    Constructor provide() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}
