// Stand-in for a provider type that a library looks up with ServiceLoader.
package providers;

public interface Provider {
}
