package locator;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Looks up the app's singletons in Koin (AppModules), for classes that are not Koin components.
 */
public final class ServiceLocator {

    public static <T> T get(Class<T> clazz) {
        return KoinJavaComponent.get(clazz, null, null);
    }

    public static <T> T get(Class<T> clazz, Qualifier qualifier, Function0<? extends ParametersHolder> parameters) {
        return KoinJavaComponent.get(clazz, qualifier, parameters);
    }

    public static <T> Lazy<T> inject(Class<T> clazz) {
        return KoinJavaComponent.inject(clazz, null, null);
    }
}
