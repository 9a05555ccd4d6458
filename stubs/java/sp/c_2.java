// Stand-in for the premium/ads helper SDK's remote configuration: nothing is configured.
package sp;

public final class c_2 {

    /** The configured value for the key, or null when none is set. */
    public <T> T f(e_2<T> key) {
        return null;
    }
}
