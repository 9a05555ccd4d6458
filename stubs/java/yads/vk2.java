// Stand-in for a Yandex Mobile Ads internal class (not served); the ad SDK is absent, so it does nothing.
package yads;

public class vk2 {
    public static void a(n7_2 owner, vk2 target) {
    }

    public static void c(vk2 target) {
    }
}
