// Stand-in for Google's data-transport guarded section (used by Firebase); only its callback interface is used.
package fg;

public final class Listeners {

    public interface Listener {
        Object execute();
    }
}
