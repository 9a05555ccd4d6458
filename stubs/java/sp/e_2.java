// Stand-in for the premium/ads helper SDK's configuration key.
package sp;

public final class e_2<T> {
    /** The value the key has when nothing is configured. */
    public final T defaultValue;

    public e_2() {
        this(null);
    }

    public e_2(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
