// Stand-in for a Yandex Mobile Ads internal predicate interface (not served); the ad SDK is absent, so only the type is used.
package yads;

public interface og2 {
    boolean apply(Object value);
}
