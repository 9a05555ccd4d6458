// Stand-in for a Yandex Mobile Ads internal task (not served); it does nothing.
package yads;

public class ov2 {
    public static void a(qv2 target) {
    }
}
