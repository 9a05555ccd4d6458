// Stand-in for a Yandex Mobile Ads internal decoder lookup (not served); the ad SDK is absent, so it finds no decoder.
package yads;

import java.util.Collections;
import java.util.List;

public final class wk1 {
    public static List a(String mimeType, boolean first, boolean second) throws rk1 {
        return Collections.emptyList();
    }
}
