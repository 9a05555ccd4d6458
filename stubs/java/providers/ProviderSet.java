// Stand-in for the library's set of looked-up providers.
package providers;

import java.util.List;

public final class ProviderSet {
    public final List<Provider> providers;

    private ProviderSet(List<Provider> providers) {
        this.providers = providers;
    }

    public static ProviderSet of(List<? extends Provider> providers) {
        return new ProviderSet((List<Provider>) providers);
    }
}
