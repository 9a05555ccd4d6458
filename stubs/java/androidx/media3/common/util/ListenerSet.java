// Stand-in for Media3's listener set (the video player bundled with the ad SDKs); only its event interface is used.
package androidx.media3.common.util;

public final class ListenerSet<T> {

    public interface Event<T> {
        void invoke(T listener);
    }
}
