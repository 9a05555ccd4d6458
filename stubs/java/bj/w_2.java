// Stand-in for Firebase's qualified component key.
package bj;

public final class w_2<T> {
    public final Class<T> type;

    private w_2(Class<T> type) {
        this.type = type;
    }

    /** The key for the type with no qualifier. */
    public static <T> w_2<T> a(Class<T> type) {
        return new w_2<>(type);
    }
}
