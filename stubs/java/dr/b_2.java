// Stands in for Ktor's HttpClient (Ktor is not on the classpath): only the attributes (j) and the plugin configurations (l).
package dr;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

public class b_2 {
    public final Attributes j = new Attributes();
    public final Config l = new Config();

    public static final class Attributes {
        private final Map<Object, Object> values = new ConcurrentHashMap<>();

        @SuppressWarnings("unchecked")
        public <T> T g(Object key, Function0<? extends T> block) {
            return (T) values.computeIfAbsent(key, k -> block.invoke());
        }

        public void a(Object key, Object value) {
            values.put(key, value);
        }
    }

    public static final class Config {
        public final LinkedHashMap<Object, Object> configs = new LinkedHashMap<>();
    }
}
