// Stand-in for a Yandex Mobile Ads internal list ordering (not served); the ad SDK is absent, so every pair of lists counts as equal.
package yads;

import java.util.List;

public final class ListOrdering {
    public static int compare(List left, List right) {
        return 0;
    }
}
