// Stand-in for Media3's ListenerSet (not served); only its per-listener event interface is used.
package d5;

public final class m_2 {

    public interface a_2<T> {
        void invoke(T listener);
    }
}
