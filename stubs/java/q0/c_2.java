// Stand-in for Compose runtime's MutableVector (Compose is not served): a growable array of items.
package q0;

public final class c_2<T> {
    public T[] a;
    public int c;

    public c_2(T[] content) {
        this.a = content;
    }
}
