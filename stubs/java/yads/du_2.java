// Stand-in for a Yandex Mobile Ads internal marker interface (not served); the ad SDK is absent, so only the type is used.
package yads;

public interface du_2 {
}
