// Stand-in for a Yandex Mobile Ads internal decoder lookup exception (not served); the ad SDK is absent, so it is never thrown.
package yads;

public class rk1 extends Exception {
}
