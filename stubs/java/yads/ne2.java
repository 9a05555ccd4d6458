// Stand-in for a Yandex Mobile Ads internal class (not served); the ad SDK is absent, so it only carries the type.
package yads;

public class ne2 {
}
