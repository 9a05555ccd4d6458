// Stand-in for the library's built-in provider, the one the ServiceLoader lookup yields.
package defaults;

import providers.Provider;

public final class DefaultProvider implements Provider {
}
