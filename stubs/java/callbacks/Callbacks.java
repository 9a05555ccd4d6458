// Stand-in for the ad SDK's callback types.
package callbacks;

public final class Callbacks {

    public interface Listener {
    }
}
