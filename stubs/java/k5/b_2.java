// Stand-in for Media3's playback analytics listener (the video player bundled with the ad SDKs); only the type and its event-time type are used.
package k5;

public interface b_2 {

    final class a_2 {
    }
}
