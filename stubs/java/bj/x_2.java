// Stand-in for Firebase's component container: looks up the components a factory needs.
package bj;

public interface x_2 {
    <T> T a(Class<T> type);

    <T> Object d(w_2<T> qualified);

    <T> Object g(Class<T> type);

    <T> T e(w_2<T> qualified);
}
