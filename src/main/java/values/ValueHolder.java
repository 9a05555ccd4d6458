package values;

/**
 * Holds one value read when the holder is made, such as the web icon search endpoint.
 */
public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
