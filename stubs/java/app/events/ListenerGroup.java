// Stands in for Media3's ListenerSet (Media3 is not served): only its Event callback type.
package app.events;

public final class ListenerGroup {
    public interface Event<T> {
        void invoke(T listener);
    }
}
