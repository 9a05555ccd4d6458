// Stand-in for the premium/ads helper SDK's configuration key.
package sp;

public final class e_2<T> {
}
