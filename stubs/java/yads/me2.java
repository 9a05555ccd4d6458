// Stand-in for a Yandex Mobile Ads internal class (not served); it only carries the type.
package yads;

public class me2 {
    public void onRenderedFirstFrame() {
    }
}
