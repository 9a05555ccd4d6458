// Stand-in for a Yandex Mobile Ads internal bundle reader (not served); the ad SDK is absent, so it reads nothing.
package yads;

import android.os.Bundle;

public final class i73 {
    public static xq_2 a(Bundle bundle) {
        return null;
    }
}
